/*
 * Resolves a track's URI. The base is Content-Base, else Content-Location, else the session URI. A
 * missing or '*' control uses the base itself, and an absolute control is used as is. A relative
 * control is appended as an encoded path, so base path /s with control track1 gives /s/track1.
 */
package rtsp;

import android.net.Uri;

public class MediaTrack {
    public final MediaEntry entry;
    public final Uri uri;
    public MediaTrack(HeaderSet headers, MediaEntry entry, Uri sessionUri) {
        this.entry = entry;
        String base = headers.get("Content-Base");
        if (base == null) base = headers.get("Content-Location");
        Uri baseUri = base == null ? sessionUri : Uri.parse(base);
        String control = entry.attributes.get("control");
        if (control == null || control.equals("*")) {
            uri = baseUri;
        } else {
            Uri controlUri = Uri.parse(control);
            uri = controlUri.isAbsolute() ? controlUri : baseUri.buildUpon().appendEncodedPath(control).build();
        }
    }
}
