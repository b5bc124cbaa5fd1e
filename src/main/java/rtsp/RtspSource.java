/*
 * refreshTimeline snapshots the current duration and flags, so later field changes are seen only
 * after another refresh.
 */
package rtsp;

public class RtspSource {
    public long durationUs = -9223372036854775807L;
    public boolean seekable, live;
    public boolean placeholder = true;
    public TimelineSnapshot timeline;
    public void refreshTimeline() { timeline = new TimelineSnapshot(durationUs, seekable, live, placeholder); }
}
