package collect;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects items in order; build copies them to an array, so later adds do not change lists
 * already built.
 */
public class ListBuilder<E> {
    private final List<E> items = new ArrayList<>();
    public ListBuilder<E> add(E item) {
        items.add(item);
        return this;
    }
    public ArrayBackedList<E> build() { return new ArrayBackedList<>(items.toArray()); }
}
