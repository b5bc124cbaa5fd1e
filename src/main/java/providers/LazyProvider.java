/*
 * Provider that calls its factory at most once, on the first get, and returns that same instance
 * afterwards. The created flag, not a null check, marks creation, so a factory that returns null
 * is not called again. Because get is synchronized, concurrent first calls share one instance.
 */
package providers;

import bindings.BindingProvider;
import deps.DependencyProvider;
import flow.ValueSource;
import inject.ValueProvider;
import java.util.function.Supplier;
import shared.SharedProvider;
import sources.SourceProvider;

public class LazyProvider implements DependencyProvider, SharedProvider, SourceProvider, BindingProvider, ValueProvider, ValueSource {
    private final Supplier<?> factory;
    private boolean created;
    private Object instance;

    public LazyProvider(Supplier<?> factory) { this.factory = factory; }

    @Override public synchronized Object get() {
        if (!created) {
            instance = factory.get();
            created = true;
        }
        return instance;
    }
}
