/*
 * Per-stream RTP start state, in which the first timestamp and sequence number begin as unset
 * sentinels.
 */
package rtsp;

public class PayloadState {
    public boolean started;
    public long firstTimestamp = -9223372036854775807L;
    public int firstSequenceNumber = -1;
}
