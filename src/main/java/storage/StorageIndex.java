/*
 * Declares an index class with only an empty public constructor.
 */
package storage;

public class StorageIndex {
    public StorageIndex() {
    }
}
