/*
 * Declares an empty workaround class with no fields or methods.
 */
package workarounds;

public class CaptureWorkaround {
}
