/*
 * Immutable rtpmap values: payload type number, encoding name and clock rate.
 */
package rtsp;

public class RtpMap {
    public final int payloadType;
    public final String encoding;
    public final int clockRate;
    public RtpMap(int payloadType, String encoding, int clockRate) {
        this.payloadType = payloadType;
        this.encoding = encoding;
        this.clockRate = clockRate;
    }
}
