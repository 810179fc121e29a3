package hls;

import android.net.Uri;

import androidx.annotation.Nullable;

import hlsmedia.HlsDataSourceFactory;

import java.io.IOException;

import source.MediaSourceEventListener;
import upstream.LoadErrorHandlingPolicy;

/**
 * Contract for following HLS playlists. It starts from an initial uri, then serves snapshots per
 * media playlist url, takes refresh requests and excludes playlists for a duration in
 * milliseconds. Errors surface only when a maybeThrow method is called. The multivariant playlist
 * and snapshot getters may return null, so callers must handle a missing playlist.
 */
public interface HlsPlaylistTracker {

  /** Factory for {@code HlsPlaylistTracker} instances. */
  interface PlaylistTrackerFactory {

    /**
     * Creates a new {@code HlsPlaylistTracker} instance.
     *
     * @param dataSourceFactory A {@link HlsDataSourceFactory}.
     * @param loadErrorHandlingPolicy A {@link LoadErrorHandlingPolicy} for load errors.
     * @param playlistResolver A {@link PlaylistResolver} for the playlists.
     * @return The created instance.
     */
    HlsPlaylistTracker createTracker(
        HlsDataSourceFactory dataSourceFactory,
        LoadErrorHandlingPolicy loadErrorHandlingPolicy,
        PlaylistResolver playlistResolver);
  }

  /** An interface for listening to playlist changes. */
  interface PlaylistEventListener {

    /** Called when the playlist changed. */
    void onPlaylistChanged();

    /**
     * Called when an error occurs while loading or parsing a playlist.
     *
     * @param url The loaded url that caused the error.
     * @param loadErrorInfo The load error info.
     */
    boolean onPlaylistError(
        Uri url, LoadErrorHandlingPolicy.LoadErrorInfo loadErrorInfo, boolean exclusionDurationMs);
  }

  /** A listener for the primary playlist. */
  interface PrimaryPlaylistListener {

    /** Called when a playlist is loaded or refreshed. */
    void onPrimaryPlaylistRefreshed(HlsMediaPlaylist mediaPlaylist);
  }

  /** Exception for a playlist that is considered to be stuck. */
  final class PlaylistStuckException extends IOException {

    /** The uri of the playlist in question. */
    public final Uri playlistUri;

    /**
     * Creates a new instance with the given url.
     *
     * @param playlistUri The uri of the playlist in question.
     */
    public PlaylistStuckException(Uri playlistUri) {
      // No message is passed to IOException, so getMessage() returns null; playlistUri is the only
      // detail carried.
      this.playlistUri = playlistUri;
    }
  }

  /** Exception for a playlist reset. */
  final class PlaylistResetException extends IOException {

    /** The uri of the playlist in question. */
    public final Uri playlistUri;

    /**
     * Creates a new instance with the given url.
     *
     * @param playlistUri The uri of the playlist in question.
     */
    public PlaylistResetException(Uri playlistUri) {
      // Built the same way as PlaylistStuckException, so callers tell the two apart by type, not
      // by message.
      this.playlistUri = playlistUri;
    }
  }

  /** Returns whether the snapshot of the specified playlist is valid. */
  boolean isSnapshotValid(Uri url);

  /** Starts the playlist tracker. */
  void start(
      Uri initialPlaylistUri,
      MediaSourceEventListener.EventDispatcher eventDispatcher,
      HlsPlaylistTracker.PrimaryPlaylistListener primaryPlaylistListener);

  /** Stops the playlist tracker. */
  void stop();

  /**
   * Adds a listener to receive events from playlists.
   *
   * @param listener The listener.
   */
  void addListener(PlaylistEventListener listener);

  /**
   * Removes a listener for playlist events.
   *
   * @param listener The listener to remove.
   */
  void removeListener(PlaylistEventListener listener);

  /**
   * Returns the multivariant playlist.
   *
   * @return The multivariant playlist, or null.
   */
  @Nullable
  HlsMultivariantPlaylist getMultivariantPlaylist();

  /**
   * Returns the snapshot of the specified media playlist.
   *
   * @param url The url of the playlist.
   * @param isForPlayback Whether the snapshot will be used for playback.
   * @return The snapshot of the specified media playlist, or null.
   */
  @Nullable
  HlsMediaPlaylist getPlaylistSnapshot(Uri url, boolean isForPlayback);

  /** Returns the initial start time for media available from media playlists, in microseconds. */
  long getInitialStartTimeUs();

  /** Returns whether the primary playlist is live. */
  boolean isLive();

  /**
   * Requests for the playlist with the specified {@code url} to refresh.
   *
   * @param url The url of the playlist to be refreshed.
   */
  void refreshPlaylist(Uri url);

  /**
   * Excludes the media playlist with the specified {@code url}.
   *
   * @param url The url of the playlist to be excluded.
   * @param exclusionDurationMs The number of milliseconds for which the playlist should be
   *     excluded.
   */
  boolean excludeMediaPlaylist(Uri url, long exclusionDurationMs);

  /**
   * Throws a {@link IOException} if there is any error associated with the primary or multivariant
   * playlists.
   *
   * @throws IOException Thrown when there is an error associated with the multivariant or primary
   *     playlists.
   */
  void maybeThrowPrimaryPlaylistRefreshError() throws IOException;

  /**
   * Throws a {@link IOException} if there is an error associated with the given playlist.
   *
   * @param url The {@link Uri} of the playlist.
   * @throws IOException Thrown when there is an error associated with the playlist.
   */
  void maybeThrowPlaylistRefreshError(Uri url) throws IOException;
}
