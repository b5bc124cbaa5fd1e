package cache;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A least-recently-used cache capped at capacity entries, with reads and writes synchronized on
 * the instance.
 */
public class BoundedCache {
    public final int capacity;
    private final LinkedHashMap<Object, Object> entries;

    public BoundedCache(int capacity) {
        this.capacity = capacity;
        // Access order, so the eldest entry is the least recently used one.
        entries = new LinkedHashMap<Object, Object>(16, 0.75f, true) {
            @Override
            protected boolean removeEldestEntry(Map.Entry<Object, Object> eldest) {
                // Runs after each insert: with capacity 2, putting a and b, getting a, then
                // putting c evicts b. Capacity 0 evicts every entry as soon as it is put.
                return size() > BoundedCache.this.capacity;
            }
        };
    }

    /**
     * get is synchronized too, because in access order a read reorders the map.
     */
    public synchronized Object get(Object key) {
        return entries.get(key);
    }

    public synchronized void put(Object key, Object value) {
        entries.put(key, value);
    }
}
