/*
 * Fixed-capacity stack of InfoRecords. acquire pops the most recently released record and clears
 * its slot, or returns null when the pool is empty. release throws IllegalStateException for a
 * record already pooled, and returns false when the pool is full.
 */
package recycler;

public class RecordPool {
    private final InfoRecord[] pool;
    private int size;

    public RecordPool(int maxSize) { pool = new InfoRecord[maxSize]; }

    public InfoRecord acquire() {
        if (size == 0) {
            return null;
        }
        InfoRecord record = pool[--size];
        pool[size] = null;
        return record;
    }

    public boolean release(InfoRecord record) {
        for (int i = 0; i < size; i++) {
            if (pool[i] == record) {
                throw new IllegalStateException("Already in the pool!");
            }
        }
        if (size == pool.length) {
            return false;
        }
        pool[size++] = record;
        return true;
    }
}
