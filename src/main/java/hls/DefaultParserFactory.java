/*
 * Supplies PlaylistParser instances, either without context or built from a multivariant playlist
 * and the previous media playlist, which are passed straight to its constructor. Each call returns
 * a new parser.
 */
package hls;

import parsing.DocumentParser;
import playlist.MediaPlaylist;
import playlist.MultivariantPlaylist;
import playlist.ParserFactory;
import playlist.PlaylistParser;

public class DefaultParserFactory implements ParserFactory {
    @Override public DocumentParser createMediaSource() { return new PlaylistParser(); }
    @Override public DocumentParser createMediaSourceWithLoader(MultivariantPlaylist multivariantPlaylist, MediaPlaylist previousPlaylist) {
        return new PlaylistParser(multivariantPlaylist, previousPlaylist);
    }
}
