/*
 * Settings type for the location tracker; it declares no fields or methods.
 */
package device;

public class TrackerSettings {
}
