/*
 * One media description: its type, its RTP map and its attribute map, from which MediaTrack reads
 * the control attribute.
 */
package rtsp;

import java.util.Map;

public class MediaEntry {
    public final String mediaType;
    public final RtpMap rtpMap;
    public final Map<String, String> attributes;
    public MediaEntry(String mediaType, RtpMap rtpMap, Map<String, String> attributes) {
        this.mediaType = mediaType;
        this.rtpMap = rtpMap;
        this.attributes = attributes;
    }
}
