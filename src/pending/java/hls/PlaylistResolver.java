package hls;

import androidx.annotation.Nullable;

import upstream.ParsingLoadable;

/** Provides parsers for HLS playlists. */
public interface PlaylistResolver {

  /**
   * Returns a parser for the given multivariant playlist.
   *
   * @param multivariantPlaylist The multivariant playlist.
   * @param primaryPlaylistSnapshot The previous media playlist snapshot, if any.
   * @return The parser.
   */
  ParsingLoadable.Parser<HlsPlaylist> resolvePlaylist(
      HlsMultivariantPlaylist multivariantPlaylist,
      @Nullable HlsMediaPlaylist primaryPlaylistSnapshot);

  /** Returns a parser for use without a multivariant playlist. */
  ParsingLoadable.Parser<HlsPlaylist> createFallbackResult();
}
