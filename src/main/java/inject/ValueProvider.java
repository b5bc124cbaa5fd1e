/*
 * Provides a value on request through get, returned untyped as Object.
 */
package inject;

public interface ValueProvider {
    Object get();
}
