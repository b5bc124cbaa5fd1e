/*
 * Maps long keys to values with keys kept sorted in the first count slots and found by binary
 * search. Removal is lazy: callers put DELETED into a slot and raise garbage, and size or valueAt
 * then compacts the arrays before answering. The class itself never writes DELETED.
 */
package arrays;

import java.util.Arrays;

public class LongArrayMap {
    public static final Object DELETED = new Object();
    private long[] keys = new long[10];
    public Object[] values = new Object[10];
    private int count;
    public boolean garbage;

    public int size() {
        if (garbage) {
            compact();
        }
        return count;
    }

    public Object valueAt(int index) {
        if (garbage) {
            compact();
        }
        return values[index];
    }

    public void put(long key, Object value) {
        // Calling size() first compacts any pending deletions, so the search covers only live keys
        // in slots 0 through count-1.
        int index = Arrays.binarySearch(keys, 0, size(), key);
        if (index >= 0) {
            values[index] = value;
            return;
        }
        // ~index is the insertion point: with keys [3, 7], putting 5 returns -2, ~(-2) is 1, and 7
        // shifts right.
        index = ~index;
        if (count == keys.length) {
            // Capacity doubles, 10 to 20, and since it starts at 10 it never doubles from zero.
            keys = Arrays.copyOf(keys, count * 2);
            values = Arrays.copyOf(values, count * 2);
        }
        System.arraycopy(keys, index, keys, index + 1, count - index);
        System.arraycopy(values, index, values, index + 1, count - index);
        keys[index] = key;
        values[index] = value;
        count++;
    }

    private void compact() {
        int kept = 0;
        for (int i = 0; i < count; i++) {
            if (values[i] != DELETED) {
                keys[kept] = keys[i];
                values[kept++] = values[i];
            }
        }
        // Clearing the freed tail slots drops references to removed values.
        Arrays.fill(values, kept, count, null);
        count = kept;
        garbage = false;
    }
}
