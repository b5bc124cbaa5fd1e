package collect;

/**
 * A read-only list over an object array: get casts without checking, and size is the array length.
 */
public final class ArrayBackedList<E> extends FixedList<E> {
    private final Object[] items;
    ArrayBackedList(Object[] items) { this.items = items; }
    @SuppressWarnings("unchecked")
    @Override public E get(int index) { return (E) items[index]; }
    @Override public int size() { return items.length; }
}
