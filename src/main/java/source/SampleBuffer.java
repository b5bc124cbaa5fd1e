/*
 * Counts sample bytes without storing them: sampleData moves the reader past length bytes, checks
 * that the range lies within the backing array, and adds length to size.
 */
package source;

import extractor.TrackSink;
import media.ByteReader;
import java.util.Objects;

public class SampleBuffer implements TrackSink {
    private int size;
    @Override public void sampleData(ByteReader data, int length) {
        int start = data.position;
        data.skipBytes(length);
        Objects.checkFromIndexSize(start, length, data.data.length);
        size += length;
    }
    public int size() { return size; }
}
