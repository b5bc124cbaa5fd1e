/*
 * Track sink that drops sample data by skipping the bytes in the reader.
 */
package extractor;

import media.ByteReader;

public class DiscardingTrackSink implements TrackSink {
    @Override public void sampleData(ByteReader data, int length) { data.skipBytes(length); }
}
