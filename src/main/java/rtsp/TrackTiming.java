/*
 * Immutable record of a long timestamp, an int sequence number and a Uri, all set once by the
 * constructor.
 */
package rtsp;

import android.net.Uri;

public class TrackTiming {
    public final long rtpTimestamp;
    public final int sequenceNumber;
    public final Uri uri;
    public TrackTiming(long rtpTimestamp, int sequenceNumber, Uri uri) {
        this.rtpTimestamp = rtpTimestamp;
        this.sequenceNumber = sequenceNumber;
        this.uri = uri;
    }
}
