package hls;

import android.net.Uri;

import androidx.annotation.Nullable;

import com.google.common.collect.q_2;
import com.google.common.collect.r_2;
import com.google.common.collect.t_2;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import drm.DrmInitData;
import offline.StreamKey;

/** Represents an HLS media playlist. */
public final class HlsMediaPlaylist extends HlsPlaylist {

  /**
   * Holds the last media sequence number and last part index for the rendition at uri;
   * renditionReports stores it under that uri.
   */
  public static final class RenditionReport {
    public final Uri uri;
    public final long lastMediaSequence;
    public final int lastPartIndex;

    public RenditionReport(Uri uri, long lastMediaSequence, int lastPartIndex) {
      this.uri = uri;
      this.lastMediaSequence = lastMediaSequence;
      this.lastPartIndex = lastPartIndex;
    }
  }

  /**
   * Fields shared by segments and parts. It compares against a start time in microseconds rather
   * than against another segment, so a list ordered by start time can be searched with a Long key.
   */
  public static class HlsSegmentBase implements Comparable<Long> {

    /** The url of the segment. */
    public final String url;

    /**
     * Null when not supplied; the short HlsSegment constructor always passes null.
     */
    @Nullable public final HlsSegment parent;

    /** The duration of the segment in microseconds. */
    public final long durationUs;

    /** The relative discontinuity sequence number of the segment. */
    public final int relativeDiscontinuitySequence;

    /** The start time of the segment in microseconds, relative to the start of the playlist. */
    public final long relativeStartTimeUs;

    /** The DRM initialization data, if any. */
    @Nullable public final DrmInitData drmInitData;

    /** The encryption key uri, if any. */
    @Nullable public final String fullSegmentEncryptionKeyUri;

    /** The encryption initialization vector, if any. */
    @Nullable public final String encryptionIv;

    /** The offset of the segment's first byte in the resource at {@link #url}. */
    public final long byteRangeOffset;

    /** The length of the segment in bytes. */
    public final long byteRangeLength;

    /** True if the segment contains a GAP tag, false otherwise */
    public final boolean hasGapTag;

    @Override
    public int compareTo(Long segmentStartTimeUs) {
      // Uses explicit branches instead of subtracting, so extreme values such as
      // -9223372036854775807 cannot overflow. Returns 1 when this starts after the given time, -1
      // when before, and 0 when equal.
      return (relativeStartTimeUs > segmentStartTimeUs)
          ? 1
          : (relativeStartTimeUs < segmentStartTimeUs ? -1 : 0);
    }

    /**
     * Private, so only the nested HlsPart and HlsSegment classes can call it.
     */
    private HlsSegmentBase(
        String url,
        @Nullable HlsSegment parent,
        long durationUs,
        int relativeDiscontinuitySequence,
        long relativeStartTimeUs,
        @Nullable DrmInitData drmInitData,
        @Nullable String fullSegmentEncryptionKeyUri,
        @Nullable String encryptionIv,
        long byteRangeOffset,
        long byteRangeLength,
        boolean hasGapTag) {
      this.url = url;
      this.parent = parent;
      this.durationUs = durationUs;
      this.relativeDiscontinuitySequence = relativeDiscontinuitySequence;
      this.relativeStartTimeUs = relativeStartTimeUs;
      this.drmInitData = drmInitData;
      this.fullSegmentEncryptionKeyUri = fullSegmentEncryptionKeyUri;
      this.encryptionIv = encryptionIv;
      this.byteRangeOffset = byteRangeOffset;
      this.byteRangeLength = byteRangeLength;
      this.hasGapTag = hasGapTag;
    }
  }

  /** A media segment part. */
  public static final class HlsPart extends HlsSegmentBase {
    /** Whether the part is a preload hint. */
    public final boolean isPreloadHint;

    /** Whether the part is independent. */
    public final boolean isIndependent;

    public HlsPart(
        String url,
        HlsSegment parent,
        long durationUs,
        int relativeDiscontinuitySequence,
        long relativeStartTimeUs,
        @Nullable DrmInitData drmInitData,
        @Nullable String fullSegmentEncryptionKeyUri,
        @Nullable String encryptionIv,
        long byteRangeOffset,
        long byteRangeLength,
        boolean hasGapTag,
        boolean isPreloadHint,
        boolean isIndependent) {
      super(
          url,
          parent,
          durationUs,
          relativeDiscontinuitySequence,
          relativeStartTimeUs,
          drmInitData,
          fullSegmentEncryptionKeyUri,
          encryptionIv,
          byteRangeOffset,
          byteRangeLength,
          hasGapTag);
      this.isPreloadHint = isPreloadHint;
      this.isIndependent = isIndependent;
    }

    /**
     * Returns a copy of the part with its {@link #relativeStartTimeUs} set to {@code
     * relativeStartTimeUs} and its {@link #relativeDiscontinuitySequence} set to {@code
     * relativeDiscontinuitySequence}.
     */
    public HlsPart copyWithStartTimeUs(long relativeStartTimeUs, int relativeDiscontinuitySequence) {
      // Every field except the two given is kept, including parent, which still points where the
      // original part's did.
      return new HlsPart(
          url,
          parent,
          durationUs,
          relativeDiscontinuitySequence,
          relativeStartTimeUs,
          drmInitData,
          fullSegmentEncryptionKeyUri,
          encryptionIv,
          byteRangeOffset,
          byteRangeLength,
          hasGapTag,
          isPreloadHint,
          isIndependent);
    }
  }

  /** A media segment. */
  public static final class HlsSegment extends HlsSegmentBase {

    /** The segment title, or an empty string. */
    public final String title;

    /** The parts belonging to this segment. */
    public final List<HlsPart> parts;

    /**
     * Constructs a segment with only its url, byte range and encryption data set.
     *
     * @param url See {@link #url}.
     * @param byteRangeOffset See {@link #byteRangeOffset}.
     * @param byteRangeLength See {@link #byteRangeLength}.
     * @param fullSegmentEncryptionKeyUri See {@link #fullSegmentEncryptionKeyUri}.
     * @param encryptionIv See {@link #encryptionIv}.
     */
    public HlsSegment(
        String url,
        long byteRangeOffset,
        long byteRangeLength,
        @Nullable String fullSegmentEncryptionKeyUri,
        @Nullable String encryptionIv) {
      // Only the url, byte range and key data carry meaning. Start time is the not-set value
      // -9223372036854775807, discontinuity is -1, duration is 0, title is empty and parent is
      // null.
      this(
          url,
          /* parent= */ null,
          /* title= */ "",
          /* durationUs= */ 0,
          /* relativeDiscontinuitySequence= */ -1,
          /* relativeStartTimeUs= */ -9223372036854775807L,
          /* drmInitData= */ null,
          fullSegmentEncryptionKeyUri,
          encryptionIv,
          byteRangeOffset,
          byteRangeLength,
          /* hasGapTag= */ false,
          /* parts= */ q_2.x());
    }

    /**
     * Returns a copy of the segment with the given start time and discontinuity sequence, with its
     * parts moved along accordingly.
     */
    public HlsSegment copyWithStartTimeUs(long relativeStartTimeUs, int relativeDiscontinuitySeq) {
      List<HlsPart> newParts = new ArrayList<>();
      // Parts are laid end to end from the new segment start. With start 10_000_000 and three
      // parts of 2_000_000, they start at 10_000_000, 12_000_000 and 14_000_000. Every part takes
      // the new discontinuity sequence.
      long partRelativeStartTimeUs = relativeStartTimeUs;
      for (int i = 0; i < parts.size(); i++) {
        HlsPart part = parts.get(i);
        newParts.add(part.copyWithStartTimeUs(partRelativeStartTimeUs, relativeDiscontinuitySeq));
        partRelativeStartTimeUs += part.durationUs;
      }
      return new HlsSegment(
          url,
          parent,
          title,
          durationUs,
          relativeDiscontinuitySeq,
          relativeStartTimeUs,
          drmInitData,
          fullSegmentEncryptionKeyUri,
          encryptionIv,
          byteRangeOffset,
          byteRangeLength,
          hasGapTag,
          newParts);
    }
    public HlsSegment(
        String url,
        @Nullable HlsSegment parent,
        String title,
        long durationUs,
        int relativeDiscontinuitySequence,
        long relativeStartTimeUs,
        @Nullable DrmInitData drmInitData,
        @Nullable String fullSegmentEncryptionKeyUri,
        @Nullable String encryptionIv,
        long byteRangeOffset,
        long byteRangeLength,
        boolean hasGapTag,
        List<HlsPart> parts) {
      super(
          url,
          parent,
          durationUs,
          relativeDiscontinuitySequence,
          relativeStartTimeUs,
          drmInitData,
          fullSegmentEncryptionKeyUri,
          encryptionIv,
          byteRangeOffset,
          byteRangeLength,
          hasGapTag);
      this.title = title;
      this.parts = q_2.q(parts);
    }
  }

  /** Server control attributes. */
  public static final class PlaylistServerControl {
    /** The server-recommended live offset. */
    public final long holdBackUs;
    /** Whether blocking reload is supported. */
    public final boolean canBlockReload;
    /** The server-recommended live offset of the last part. */
    public final long partHoldBackUs;
    /** Skip boundary for delta updates. */
    public final long canSkipUntilUs;
    /** Whether date ranges can be skipped in delta updates. */
    public final boolean canSkipDateRanges;

    public PlaylistServerControl(
        long holdBackUs,
        boolean canBlockReload,
        long partHoldBackUs,
        long canSkipUntilUs,
        boolean canSkipDateRanges) {
      this.holdBackUs = holdBackUs;
      this.canBlockReload = canBlockReload;
      this.partHoldBackUs = partHoldBackUs;
      this.canSkipUntilUs = canSkipUntilUs;
      this.canSkipDateRanges = canSkipDateRanges;
    }
  }

  public final int playlistType;

  /**
   * The start offset in microseconds from the start of the playlist, clamped to the playlist
   * duration, or -9223372036854775807 if not set. A negative offset given to the constructor is
   * counted back from the end of the playlist.
   */
  public final long startOffsetUs;

  /** The start time of the playlist in microseconds. */
  public final long startTimeUs;

  /** Whether the start offset given to the constructor was not negative. */
  public final boolean hasPositiveStartOffset;

  /** Whether the playlist has a program date time. */
  public final boolean hasProgramDateTime;

  /** Whether the playlist has a discontinuity sequence. */
  public final boolean hasDiscontinuitySequence;

  /** The discontinuity sequence number of the playlist. */
  public final int discontinuitySequence;

  /** The DRM initialization data, if any. */
  @Nullable public final DrmInitData drmInitData;

  /** The media sequence number of the first media segment in the playlist. */
  public final long mediaSequence;

  /** The version number of the playlist. */
  public final int version;

  /** The target duration of the segments. */
  public final long targetDurationUs;

  /** The target duration of the parts. */
  public final long partTargetDurationUs;

  /** Whether the playlist has an end tag. */
  public final boolean hasEndTag;

  /** Whether the playlist contains any partial segments. */
  public final boolean hasPartialSegments;

  /** The list of segments in the playlist. */
  public final List<HlsSegment> segments;

  /** The list of trailing parts which aren't assigned to segments yet. */
  public final List<HlsPart> trailingParts;

  /** The rendition reports, keyed by uri. */
  public final Map<Uri, RenditionReport> renditionReports;

  /** Server control attributes. */
  public final PlaylistServerControl serverControl;

  /** The total duration of the playlist in microseconds. */
  public final long durationUs;

  /**
   * Derives durationUs and resolves startOffsetUs; every other argument is stored as given.
   */
  public HlsMediaPlaylist(
      int playlistType,
      String baseUri,
      List<String> tags,
      long startOffsetUs,
      boolean hasProgramDateTime,
      long startTimeUs,
      boolean hasDiscontinuitySequence,
      int discontinuitySequence,
      long mediaSequence,
      int version,
      long targetDurationUs,
      long partTargetDurationUs,
      boolean hasIndependentSegments,
      boolean hasEndTag,
      boolean hasPartialSegments,
      @Nullable DrmInitData drmInitData,
      List<HlsSegment> segments,
      List<HlsPart> trailingParts,
      PlaylistServerControl serverControl,
      Map<Uri, RenditionReport> renditionReports) {
    super(baseUri, tags, hasIndependentSegments);
    this.playlistType = playlistType;
    this.startTimeUs = startTimeUs;
    this.hasProgramDateTime = hasProgramDateTime;
    this.hasDiscontinuitySequence = hasDiscontinuitySequence;
    this.discontinuitySequence = discontinuitySequence;
    this.mediaSequence = mediaSequence;
    this.version = version;
    this.targetDurationUs = targetDurationUs;
    this.partTargetDurationUs = partTargetDurationUs;
    this.hasEndTag = hasEndTag;
    this.hasPartialSegments = hasPartialSegments;
    this.drmInitData = drmInitData;
    this.segments = q_2.q(segments);
    this.trailingParts = q_2.q(trailingParts);
    this.renditionReports = r_2.c(renditionReports);
    // Trailing parts take precedence over segments when the duration is derived. The duration is
    // the start plus duration of the element that t_2.c returns, or 0 when both lists are empty.
    // For example, a part starting at 18_000_000 that lasts 1_000_000 gives 19_000_000.
    if (!trailingParts.isEmpty()) {
      HlsPart last = t_2.c(trailingParts);
      durationUs = last.relativeStartTimeUs + last.durationUs;
    } else if (!segments.isEmpty()) {
      HlsSegment last = t_2.c(segments);
      durationUs = last.relativeStartTimeUs + last.durationUs;
    } else {
      durationUs = 0;
    }
    // Must run after durationUs is set, because both branches clamp against it. With a duration of
    // 30_000_000: 40_000_000 becomes 30_000_000, 12_000_000 is kept, -10_000_000 becomes
    // 20_000_000 and -50_000_000 becomes 0. The not-set value passes through untouched.
    this.startOffsetUs =
        startOffsetUs == -9223372036854775807L
            ? -9223372036854775807L
            : startOffsetUs >= 0
                ? Math.min(this.durationUs, startOffsetUs)
                : Math.max(0, this.durationUs + startOffsetUs);
    // Reads the parameter, not the resolved field, so a negative input yields false even though
    // the stored offset is then non-negative.
    this.hasPositiveStartOffset = startOffsetUs >= 0;
    this.serverControl = serverControl;
  }

  /**
   * Returns a copy of the playlist with its {@link #startTimeUs} set to {@code newStartTimeUs}, and
   * its {@link #hasDiscontinuitySequence} and {@link #discontinuitySequence} updated.
   *
   * @param newStartTimeUs The new start time.
   * @param newDiscontinuitySequence The updated discontinuity sequence.
   * @return A copy with the updated parameters.
   */
  public HlsMediaPlaylist copyWithStartTimeUs(long newStartTimeUs, int newDiscontinuitySequence) {
    // The copy always reports hasDiscontinuitySequence as true. Its duration is derived again from
    // the same segments and parts, so it equals this one's.
    return new HlsMediaPlaylist(
        playlistType,
        baseUri,
        tags,
        startOffsetUs,
        hasProgramDateTime,
        newStartTimeUs,
        /* hasDiscontinuitySequence= */ true,
        newDiscontinuitySequence,
        mediaSequence,
        version,
        targetDurationUs,
        partTargetDurationUs,
        hasIndependentSegments,
        hasEndTag,
        hasPartialSegments,
        drmInitData,
        segments,
        trailingParts,
        serverControl,
        renditionReports);
  }

  /**
   * Returns a copy of the playlist with {@link #hasEndTag} set, or this playlist if it is set
   * already.
   *
   * @return A copy with the end tag added.
   */
  public HlsMediaPlaylist copyWithEndTag() {
    // Returns the same instance when already ended, so callers can compare by identity to see
    // whether anything changed.
    if (hasEndTag) {
      return this;
    }
    return new HlsMediaPlaylist(
        playlistType,
        baseUri,
        tags,
        startOffsetUs,
        hasProgramDateTime,
        startTimeUs,
        hasDiscontinuitySequence,
        discontinuitySequence,
        mediaSequence,
        version,
        targetDurationUs,
        partTargetDurationUs,
        hasIndependentSegments,
        /* hasEndTag= */ true,
        hasPartialSegments,
        drmInitData,
        segments,
        trailingParts,
        serverControl,
        renditionReports);
  }

  /** Returns the end time of the playlist. */
  public long getEndTimeUs() {
    // For example, a start of 5_000_000 with a duration of 30_000_000 ends at 35_000_000.
    return startTimeUs + durationUs;
  }

  /**
   * Returns whether this playlist is newer than the {@code other} playlist.
   *
   * @param other The other playlist.
   * @return Whether this playlist is newer than the {@code other} playlist.
   */
  public boolean isNewerThan(@Nullable HlsMediaPlaylist other) {
    // Checks, in order, the media sequence, segment count, trailing part count and end tag; the
    // first difference decides. A null other always counts as older, and playlists equal in all
    // four give false.
    if (other == null || mediaSequence > other.mediaSequence) {
      return true;
    }
    if (mediaSequence < other.mediaSequence) {
      return false;
    }
    int segmentCountDifference = segments.size() - other.segments.size();
    if (segmentCountDifference != 0) {
      return segmentCountDifference > 0;
    }
    int partsCountDifference = trailingParts.size() - other.trailingParts.size();
    if (partsCountDifference != 0) {
      return partsCountDifference > 0;
    }
    // Only gaining the end tag makes an otherwise identical playlist newer.
    return hasEndTag && !other.hasEndTag;
  }

  @Override
  public HlsMediaPlaylist copyWithStreamKeys(List<StreamKey> streamKeys) {
    // Stream keys are ignored, and the whole media playlist is returned.
    return this;
  }
}
