/*
 * Sends an OPTIONS request for the session each time it runs, then reposts itself on its own
 * handler after the interval. A single post therefore starts a repeating keep-alive.
 */
package rtsp;

import android.os.Handler;
import media.MediaUtil;

public class KeepAliveTask implements Runnable {
    public boolean started;
    public final Handler handler = MediaUtil.createHandler(null);
    private final RtspSession session;
    private final long intervalMs;
    public KeepAliveTask(RtspSession session, long intervalMs) { this.session = session; this.intervalMs = intervalMs; }
    @Override public void run() {
        session.messageSender.sendOptionsRequest(session.uri, session.sessionId);
        handler.postDelayed(this, intervalMs);
    }
}
