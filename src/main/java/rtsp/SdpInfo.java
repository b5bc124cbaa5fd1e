/*
 * Parsed session description holding session-level attributes and one MediaEntry per media
 * description.
 */
package rtsp;

import java.util.List;
import java.util.Map;

public class SdpInfo {
    public final Map<String, String> attributes;
    public final List<MediaEntry> mediaDescriptions;
    public SdpInfo(Map<String, String> attributes, List<MediaEntry> mediaDescriptions) {
        this.attributes = attributes;
        this.mediaDescriptions = mediaDescriptions;
    }
}
