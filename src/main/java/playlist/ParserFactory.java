/*
 * Creates DocumentParsers, either plain or seeded with a multivariant playlist and a previous
 * media playlist.
 */
package playlist;

import parsing.DocumentParser;

public interface ParserFactory {
    DocumentParser createMediaSource();
    DocumentParser createMediaSourceWithLoader(MultivariantPlaylist multivariantPlaylist, MediaPlaylist previousPlaylist);
}
