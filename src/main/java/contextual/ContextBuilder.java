/*
 * Collects context elements in order, treating each builder as a fixed value: plus builds a fresh
 * builder from a copy of the current list with one element appended.
 */
package contextual;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ContextBuilder implements ContextResult {
    private final List<ContextElement> elements = new ArrayList<>();

    // Returns a new builder; this one is left unchanged.
    @Override public ContextResult plus(ContextElement element) {
        ContextBuilder next = new ContextBuilder();
        next.elements.addAll(elements);
        next.elements.add(element);
        return next;
    }

    @Override public List<ContextElement> elements() {
        // The view tracks this builder's own list, which plus leaves untouched.
        return Collections.unmodifiableList(elements);
    }
}
