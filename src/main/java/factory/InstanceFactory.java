/*
 * Factory interface that supplies an untyped instance through get.
 */
package factory;

public interface InstanceFactory {
    Object get();
}
