package session;

// The Session header of an RTSP SETUP response; the timeout defaults to 60000 ms when absent.
public class SessionHeader {
    public final String id;
    public final long timeoutMs;

    public SessionHeader(String id, long timeoutMs) { this.id = id; this.timeoutMs = timeoutMs; }
}
