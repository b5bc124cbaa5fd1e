/*
 * Drives an RTSP session's requests through its MessageSender. start sends OPTIONS. setupNextTrack
 * sends SETUP for the next queued track URI, and once the queue is empty it sends PLAY from offset
 * 0, so repeated calls walk the tracks in queue order. The constructor links the session to the
 * listener's RtspPeriod when Y holds one, which lets LoaderWrapper queue tracks here.
 */
package rtsp;

import android.net.Uri;
import androidx.camera.core.impl.p_2;
import app.host.FeatureHost;
import java.util.ArrayDeque;

public class RtspSession {
    public final Uri uri;
    public final p_2 sessionInfoListener, playbackEventListener;
    public final MessageSender messageSender;
    public String sessionId;
    public long sessionTimeoutMs = 60000;
    // -1 uninitialised, 0 init, 1 ready, 2 playing
    public int state = -1;
    public boolean pausePending;
    public long pendingSeekPositionUs = -9223372036854775807L;
    public KeepAliveTask keepAliveTask;
    public boolean hasUpdatedTimeline;
    public final ArrayDeque<Uri> pendingSetupTracks = new ArrayDeque<>();
    public final FeatureHost messageListener = new FeatureHost(this);
    public RtspSession(Uri uri, p_2 sessionInfoListener, p_2 playbackEventListener, MessageSender messageSender) {
        this.uri = uri;
        this.sessionInfoListener = sessionInfoListener;
        this.playbackEventListener = playbackEventListener;
        this.messageSender = messageSender;
        if (sessionInfoListener.Y instanceof RtspPeriod) ((RtspPeriod) sessionInfoListener.Y).session = this;
    }
    public void start() {
        state = 0;
        messageSender.sendOptionsRequest(uri, sessionId);
    }
    public void setupNextTrack() {
        Uri track = pendingSetupTracks.poll();
        if (track != null) {
            messageSender.sendSetupRequest(track, sessionId);
        } else {
            startPlayback(0);
        }
    }
    public void startPlayback(long offsetMs) { messageSender.sendPlayRequest(uri, offsetMs, sessionId); }
    public void requestSeek(long positionUs) {
        // Only a playing session is sent PAUSE, and pausePending keeps a second seek from pausing
        // again. The latest position always overwrites the pending one.
        if (state == 2 && !pausePending) {
            messageSender.sendPauseRequest(uri, sessionId);
            pausePending = true;
        }
        pendingSeekPositionUs = positionUs;
    }
}
