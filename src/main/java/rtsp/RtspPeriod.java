/*
 * Tracks preparation and seeking for an RTSP period shared with its loader wrappers and session.
 * All seek positions use one UNSET sentinel, and static accessors let those collaborators read and
 * clear them. The period counts as prepared once every loader wrapper is either canceled or holds
 * samples. maybeFinishPrepare checks this and is called by PeriodTask.
 */
package rtsp;

import android.os.Handler;
import androidx.lifecycle.G_2;
import java.util.ArrayList;
import java.util.List;

public class RtspPeriod {
    private static final long UNSET = -9223372036854775807L;
    public final List<LoaderWrapper> loaderWrappers = new ArrayList<>();
    public final Object channelFactory;
    public final Handler handler;
    public boolean prepared, seekRequested;
    public RtspSession session;
    private final G_2 sourceListener;
    private final List<LoadInfo> loadInfos = new ArrayList<>();
    private long lastSeekPositionUs = UNSET, pendingSeekPositionUs = UNSET, pendingResumePositionUs = UNSET;
    public RtspPeriod(Handler handler, Object channelFactory, G_2 sourceListener) {
        this.handler = handler;
        this.channelFactory = channelFactory;
        this.sourceListener = sourceListener;
    }
    public static G_2 sourceListener(RtspPeriod p) { return p.sourceListener; }
    public static List<LoadInfo> loadInfos(RtspPeriod p) { return p.loadInfos; }
    public static boolean isSeeking(RtspPeriod p) { return p.lastSeekPositionUs != UNSET; }
    public static long lastSeekPositionUs(RtspPeriod p) { return p.lastSeekPositionUs; }
    public static long pendingSeekPositionUs(RtspPeriod p) { return p.pendingSeekPositionUs; }
    public static long pendingResumePositionUs(RtspPeriod p) { return p.pendingResumePositionUs; }
    public static void resetSeekState(RtspPeriod p) { p.lastSeekPositionUs = UNSET; }
    public static void clearPendingSeek(RtspPeriod p) { p.pendingSeekPositionUs = UNSET; }
    public static void clearPendingResume(RtspPeriod p) { p.pendingResumePositionUs = UNSET; }
    /**
     * Before preparation, the position is kept for resuming. While a seek is still in progress,
     * only the pending target moves, so the session is not asked again. Otherwise a new seek
     * starts and the session is handed the position.
     */
    public void seekInternal(long positionUs) {
        if (!prepared) {
            pendingResumePositionUs = positionUs;
        } else if (isSeeking(this)) {
            pendingSeekPositionUs = positionUs;
        } else {
            lastSeekPositionUs = positionUs;
            pendingSeekPositionUs = positionUs;
            session.requestSeek(positionUs);
        }
    }
    public void maybeFinishPrepare() {
        for (LoaderWrapper wrapper : loaderWrappers) {
            // Any wrapper that is neither canceled nor holding samples keeps prepared false, while
            // an empty wrapper list prepares at once.
            if (!wrapper.canceled && wrapper.sampleBuffer.size() == 0) return;
        }
        prepared = true;
    }
}
