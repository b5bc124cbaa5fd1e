/*
 * Holds the demuxer mode, a remaining PMT count and section readers keyed by PID; the constructor
 * registers the first reader under key 0.
 */
package ts;

import android.util.SparseArray;
import app.host.FeatureHost;

public class TsDemuxer {
    // 0 multi-PMT, 1 single-PMT, 2 HLS
    public final int mode;
    public final SparseArray<SectionBuffer> readers = new SparseArray<>();
    public int remainingPmtCount;
    public TsDemuxer(int mode) { this.mode = mode; readers.put(0, new SectionBuffer(new FeatureHost(this))); }
}
