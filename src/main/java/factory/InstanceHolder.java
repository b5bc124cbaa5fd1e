/*
 * Holds one prebuilt instance, fixed at construction and typed as Object.
 */
package factory;

public class InstanceHolder {
    public final Object instance;

    public InstanceHolder(Object instance) { this.instance = instance; }
}
