/*
 * Declares no fields or methods.
 */
package registry;

public class Registry {
}
