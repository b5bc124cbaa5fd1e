/*
 * Parses a section whose first byte is 2 into a map from elementary PID to stream type, and
 * ignores any other section entirely. After parsing, it removes its own reader from the demuxer
 * unless the mode is 2, and either zeroes or decrements remainingPmtCount.
 */
package tsreader;

import android.util.SparseIntArray;
import extractor.ExtractorSink;
import media.ByteReader;
import media.TimeAdjuster;
import ts.SectionConsumer;
import ts.TrackIds;
import ts.TsDemuxer;

public class PmtSection implements SectionConsumer {
    public final int pid;
    public final SparseIntArray streams = new SparseIntArray();
    private final TsDemuxer demuxer;
    public PmtSection(TsDemuxer demuxer, int pid) { this.demuxer = demuxer; this.pid = pid; }
    @Override public void init(TimeAdjuster timeAdjuster, ExtractorSink output, TrackIds idGenerator) {
    }
    @Override public void consume(ByteReader data) {
        if (data.readUnsignedByte() != 2) return;
        data.skipBytes(2 + 5 + 2);
        // The low 12 bits give a length to skip; 0xF00A skips 10 bytes.
        data.skipBytes(data.readUnsignedShort() & 0xFFF);
        while (data.bytesLeft() >= 5) {
            int streamType = data.readUnsignedByte();
            int elementaryPid = data.readUnsignedShort() & 0x1FFF;
            data.skipBytes(data.readUnsignedShort() & 0xFFF);
            streams.put(elementaryPid, streamType);
        }
        if (demuxer.mode != 2) demuxer.readers.remove(pid);
        // Mode 1 sets the count to 0 directly; in other modes a count of 0 stays 0 instead of
        // going negative.
        demuxer.remainingPmtCount = demuxer.mode == 1 ? 0 : Math.max(0, demuxer.remainingPmtCount - 1);
    }
}
