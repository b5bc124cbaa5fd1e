/*
 * Declares a provider interface whose single get method returns an untyped Object.
 */
package sources;

public interface SourceProvider {
    Object get();
}
