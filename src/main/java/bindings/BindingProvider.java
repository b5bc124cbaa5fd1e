package bindings;

/**
 * Supplies an object on demand through get().
 */
public interface BindingProvider {
    Object get();
}
