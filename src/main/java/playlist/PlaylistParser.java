/*
 * Parses a minimal M3U8 playlist, read as UTF-8, into a MultivariantPlaylist or a MediaPlaylist.
 * After any leading blank lines, the first line must be #EXTM3U. Each stream-info or segment-info
 * tag arms a target list. The next non-empty line that is not a comment is resolved against the
 * playlist Uri and added to that list. Any stream-info tag makes the result multivariant, and the
 * segments are then dropped.
 */
package playlist;

import android.net.Uri;
import parsing.DocumentParser;
import java.io.*;
import java.net.URI;
import java.util.*;

public class PlaylistParser implements DocumentParser {
    private final MultivariantPlaylist multivariantPlaylist;
    private final MediaPlaylist previousPlaylist;
    public PlaylistParser() { this(MultivariantPlaylist.EMPTY, null); }
    public PlaylistParser(MultivariantPlaylist multivariantPlaylist, MediaPlaylist previousPlaylist) {
        this.multivariantPlaylist = multivariantPlaylist;
        this.previousPlaylist = previousPlaylist;
    }
    @Override public Object parse(Uri uri, InputStream input) throws IOException {
        BufferedReader reader = new BufferedReader(new InputStreamReader(input, "UTF-8"));
        String line;
        // Skipping blank lines lets a header preceded by empty lines still count.
        do line = reader.readLine(); while (line != null && line.trim().isEmpty());
        if (line == null || !line.trim().equals("#EXTM3U")) throw new IOException("Missing #EXTM3U header.");
        URI base = URI.create(uri.toString());
        List<Uri> variants = new ArrayList<>(), segments = new ArrayList<>();
        List<Uri> target = null;
        boolean multivariant = false, hasEndTag = false;
        while ((line = reader.readLine()) != null) {
            line = line.trim();
            if (line.startsWith("#EXT-X-STREAM-INF")) {
                multivariant = true;
                target = variants;
            } else if (line.startsWith("#EXTINF")) {
                target = segments;
            } else if (line.equals("#EXT-X-ENDLIST")) {
                hasEndTag = true;
            } else if (target != null && !line.isEmpty() && !line.startsWith("#")) {
                target.add(Uri.parse(base.resolve(line).toString()));
                // Disarming the target here means a second URI line without a fresh tag is
                // ignored.
                target = null;
            }
        }
        return multivariant ? new MultivariantPlaylist(variants) : new MediaPlaylist(segments, hasEndTag);
    }
}
