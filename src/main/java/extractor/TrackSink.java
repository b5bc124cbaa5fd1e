/*
 * Accepts a given length of sample data read from a byte reader.
 */
package extractor;

import media.ByteReader;

public interface TrackSink {
    void sampleData(ByteReader data, int length);
}
