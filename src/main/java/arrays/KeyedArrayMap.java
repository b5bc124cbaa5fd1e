/*
 * Keeps a map as two parallel ArrayLists, where index i of keys pairs with index i of values.
 * Lookups scan with equals, so each operation costs time linear in size, and entries stay in
 * insertion order.
 */
package arrays;

import java.util.ArrayList;

public class KeyedArrayMap {
    private final ArrayList<Object> keys = new ArrayList<>();
    private final ArrayList<Object> values = new ArrayList<>();

    public int indexOfKey(Object key) {
        return keys.indexOf(key);
    }

    public Object valueAt(int index) {
        return values.get(index);
    }

    public Object removeAt(int index) {
        // Keys and values are removed at the same index so that the two lists stay aligned.
        keys.remove(index);
        return values.remove(index);
    }

    public Object getOrDefault(Object key, Object defaultValue) {
        int index = keys.indexOf(key);
        return index < 0 ? defaultValue : values.get(index);
    }

    public Object put(Object key, Object value) {
        int index = keys.indexOf(key);
        if (index >= 0) {
            // Replacing a value returns the old one; a new key returns null, so a null return
            // cannot tell a new key from a stored null.
            return values.set(index, value);
        }
        keys.add(key);
        values.add(value);
        return null;
    }

    public Object remove(Object key) {
        int index = keys.indexOf(key);
        // A missing key returns null without changing the map.
        return index < 0 ? null : removeAt(index);
    }

    public int size() {
        return keys.size();
    }
}
