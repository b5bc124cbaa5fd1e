/*
 * Provides an instance on request through get, returned untyped.
 */
package inject;

public interface InstanceProvider {
    Object get();
}
