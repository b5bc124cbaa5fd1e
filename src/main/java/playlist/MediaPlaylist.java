/*
 * Holds a media playlist's resolved segment URIs and whether an end-list tag was seen.
 */
package playlist;

import android.net.Uri;
import java.util.List;

public class MediaPlaylist {
    public final List<Uri> segments;
    public final boolean hasEndTag;
    public MediaPlaylist(List<Uri> segments, boolean hasEndTag) {
        this.segments = segments;
        this.hasEndTag = hasEndTag;
    }
}
