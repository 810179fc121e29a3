package hls;

import java.util.Collections;
import java.util.List;

import offline.FilterableManifest;

/** Represents an HLS playlist. */
public abstract class HlsPlaylist implements FilterableManifest<HlsPlaylist> {

  /** The base uri. */
  public final String baseUri;

  /** Tags for this playlist. */
  public final List<String> tags;

  /** Whether this playlist has independent segments. */
  public final boolean hasIndependentSegments;

  protected HlsPlaylist(String baseUri, List<String> tags, boolean hasIndependentSegments) {
    this.baseUri = baseUri;
    // The wrapper blocks writes through tags but still reflects later changes the caller makes to
    // the list it passed in.
    this.tags = Collections.unmodifiableList(tags);
    this.hasIndependentSegments = hasIndependentSegments;
  }
}
