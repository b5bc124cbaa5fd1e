/*
 * Writes RTSP/1.0 requests as UTF-8 text to the stream. Each request has the request line, a CSeq
 * header, a Session header when a session id is known, any method-specific header and a closing
 * blank line. Write failures surface as UncheckedIOException.
 */
package rtsp;

import android.net.Uri;
import java.io.*;
import java.util.Locale;

public class MessageSender {
    private final OutputStream out;
    private int cSeq;
    public MessageSender(OutputStream out) { this.out = out; }
    public void sendOptionsRequest(Uri uri, String sessionId) { send("OPTIONS", uri, sessionId, ""); }
    public void sendDescribeRequest(Uri uri, String sessionId) {
        send("DESCRIBE", uri, sessionId, "Accept: application/sdp\r\n");
    }
    public void sendSetupRequest(Uri trackUri, String sessionId) {
        send("SETUP", trackUri, sessionId, "Transport: RTP/AVP/TCP;unicast\r\n");
    }
    public void sendPlayRequest(Uri uri, long offsetMs, String sessionId) {
        // Formats npt seconds with millisecond precision, so an offset of 1500 ms becomes the
        // open-ended range npt=1.500-.
        send("PLAY", uri, sessionId, String.format(Locale.US, "Range: npt=%.3f-\r\n", offsetMs / 1000.0));
    }
    public void sendPauseRequest(Uri uri, String sessionId) { send("PAUSE", uri, sessionId, ""); }
    private void send(String method, Uri uri, String sessionId, String extra) {
        String session = sessionId == null ? "" : "Session: " + sessionId + "\r\n";
        // CSeq starts at 0 and increments before the write, so a failed write still uses up its
        // number.
        String request = method + " " + uri + " RTSP/1.0\r\nCSeq: " + cSeq++ + "\r\n" + session + extra + "\r\n";
        try {
            out.write(request.getBytes("UTF-8"));
            out.flush();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
