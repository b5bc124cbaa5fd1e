/*
 * Holds the payload start state and a seek position and RTP timestamp, both unset at first.
 */
package rtsp;

public class RtpDemuxer {
    public final PayloadState payloadState = new PayloadState();
    public long seekPositionUs = -9223372036854775807L, seekRtpTimestamp = -9223372036854775807L;
}
