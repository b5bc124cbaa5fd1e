/*
 * Serves peeks from an in-memory byte array, starting at position plus everything peeked so far;
 * only the peek offset advances.
 */
package extractor;

import java.io.EOFException;
import java.io.UncheckedIOException;

public class InputSource {
    public long position, length;
    private final byte[] data;
    private int peekOffset;
    public InputSource(byte[] data) { this.data = data; this.length = data.length; }
    public boolean peekFully(byte[] target, int offset, int length, boolean allowEndOfInput) {
        int from = (int) position + peekOffset;
        if (from + length > data.length) {
            // Running out is allowed only when the peek starts at or past the end; a partial read,
            // e.g. 4 bytes from offset 8 of 10, throws EOF.
            if (allowEndOfInput && from >= data.length) return false;
            throw new UncheckedIOException(new EOFException());
        }
        System.arraycopy(data, from, target, offset, length);
        peekOffset += length;
        return true;
    }
}
