/*
 * Pairs a track and its id with a fresh RtpDemuxer; trackUri returns the track's resolved URI.
 */
package rtsp;

import android.net.Uri;

public class LoadInfo {
    public final MediaTrack track;
    public final int trackId;
    public final RtpDemuxer demuxer = new RtpDemuxer();
    public LoadInfo(MediaTrack track, int trackId) { this.track = track; this.trackId = trackId; }
    public Uri trackUri() { return track.uri; }
}
