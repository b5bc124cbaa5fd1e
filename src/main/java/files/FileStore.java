/*
 * Holds the directory that a file store works in, typed as Object.
 */
package files;

import java.io.File;

public class FileStore {
    public final Object directory;

    public FileStore(File directory) { this.directory = directory; }
}
