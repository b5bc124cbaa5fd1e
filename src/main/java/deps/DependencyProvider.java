/*
 * Supplies one dependency on demand through get, as an untyped object.
 */
package deps;

public interface DependencyProvider {
    Object get();
}
