package source;

import extractor.TrackSink;
import media.ByteReader;
import java.io.ByteArrayOutputStream;

public class SampleBuffer implements TrackSink {
    private final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    @Override public void sampleData(ByteReader data, int length) {
        int start = data.position;
        data.skipBytes(length);
        bytes.write(data.data, start, length);
    }
    public int size() { return bytes.size(); }
}
