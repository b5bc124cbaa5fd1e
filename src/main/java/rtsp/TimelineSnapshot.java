/*
 * Immutable timeline snapshot: a duration in microseconds plus seekable, live and placeholder
 * flags, all fixed by the constructor.
 */
package rtsp;

public class TimelineSnapshot {
    public final long durationUs;
    public final boolean seekable, live, placeholder;
    public TimelineSnapshot(long durationUs, boolean seekable, boolean live, boolean placeholder) {
        this.durationUs = durationUs;
        this.seekable = seekable;
        this.live = live;
        this.placeholder = placeholder;
    }
}
