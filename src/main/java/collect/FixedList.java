package collect;

import java.util.AbstractList;
import java.util.Collection;
import java.util.RandomAccess;

/**
 * The base for read-only, random-access lists; copyOf returns a FixedList argument as it is and
 * copies any other collection into an ArrayBackedList.
 */
public abstract class FixedList<E> extends AbstractList<E> implements RandomAccess {
    @SuppressWarnings("unchecked")
    public static <E> FixedList<E> copyOf(Collection<? extends E> items) {
        return items instanceof FixedList ? (FixedList<E>) items : new ArrayBackedList<E>(items.toArray());
    }
}
