/*
 * Locates tracks in a MediaExtractor by MIME prefix and reads optional MediaFormat keys and buffer
 * flags. findTrack scans tracks in index order and returns the first match; the audio and video
 * finders turn a miss into -1, which the has- checks test against.
 */
package garsario

import android.media.MediaCodec
import android.media.MediaExtractor
import android.media.MediaFormat

fun MediaFormat.getMime(): String? {
    return getString(MediaFormat.KEY_MIME)
}

fun MediaExtractor.findTrack(test: (MediaFormat) -> Boolean): Int? {
    for (i in 0 until trackCount) {
        val format = getTrackFormat(i)
        if (test(format)) {
            return i
        }
    }
    return null
}

fun MediaExtractor.hasAudioTrack(): Boolean {
    return findAudioTrack() > -1
}

fun MediaExtractor.hasVideoTrack(): Boolean {
    return findVideoTrack() > -1
}

fun MediaExtractor.findAudioTrack(): Int {
    // A format with no MIME becomes an empty string and never matches.
    return findTrack { it.getMime().orEmpty().startsWith("audio/") } ?: -1
}

fun MediaExtractor.findVideoTrack(): Int {
    return findTrack { it.getMime().orEmpty().startsWith("video/") } ?: -1
}

fun MediaFormat.getLongOrNull(key: String): Long? {
    // Checking containsKey first keeps an absent key away from getLong and turns it into null.
    return if (containsKey(key)) getLong(key) else null
}

fun MediaFormat.getIntOrNull(key: String): Int? {
    return if (containsKey(key)) getInteger(key) else null
}

fun MediaCodec.BufferInfo.isEndOfStream(): Boolean {
    // Infix and binds tighter than !=, so this tests only the end-of-stream bit.
    return flags and MediaCodec.BUFFER_FLAG_END_OF_STREAM != 0
}
