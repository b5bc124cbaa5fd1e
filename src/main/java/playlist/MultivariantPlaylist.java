/*
 * Holds a multivariant playlist's variant URIs. copy keeps only the variants whose zero-based
 * index is among the stream keys, in their original order. For example, keys 0 and 2 over three
 * variants keep the first and third.
 */
package playlist;

import android.net.Uri;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MultivariantPlaylist {
    public static final MultivariantPlaylist EMPTY = new MultivariantPlaylist(Collections.emptyList());
    public final List<Uri> variants;
    public MultivariantPlaylist(List<Uri> variants) { this.variants = variants; }
    public MultivariantPlaylist copy(List<?> streamKeys) {
        List<Uri> kept = new ArrayList<>();
        for (int i = 0; i < variants.size(); i++) {
            if (streamKeys.contains(i)) kept.add(variants.get(i));
        }
        return new MultivariantPlaylist(kept);
    }
}
