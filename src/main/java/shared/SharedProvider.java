/*
 * Declares a provider interface whose single get method returns an untyped Object.
 */
package shared;

public interface SharedProvider {
    Object get();
}
