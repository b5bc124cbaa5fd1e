/*
 * Refers to a service by its Class, stored in a field typed as Object.
 */
package discovery;

public class ServiceRef {
    public final Object serviceClass;

    public ServiceRef(Class<?> serviceClass) { this.serviceClass = serviceClass; }
}
