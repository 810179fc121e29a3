package app.video

import android.media.MediaFormat
import android.util.Size
import app.video.exceptions.VideoEditException
import garsario.findVideoTrack
import garsario.getIntOrNull
import garsario.getLongOrNull

/**
 * The video track of a source, or the video an edit writes. width and height are the coded size,
 * rotation the clockwise degrees a player turns the frames by, duration in microseconds.
 */
data class VideoInfo(
    val width: Int,
    val height: Int,
    val rotation: Int,
    val bitRate: Int,
    val frameRate: Float,
    val duration: Long,
) {
    val size: Size
        get() = Size(width, height)

    /** The same video as shown on screen: size turned by rotation, rotation 0. */
    fun displayed(): VideoInfo =
        if (rotation % 180 == 0) copy(rotation = 0) else copy(width = height, height = width, rotation = 0)

    companion object {
        private const val DEFAULT_FRAME_RATE = 30f

        @Throws(VideoEditException::class)
        fun of(source: MediaSource): VideoInfo {
            val extractor = source.createExtractor()
            try {
                val track = extractor.findVideoTrack()
                if (track < 0) throw VideoEditException("no video track")
                val format = extractor.getTrackFormat(track)
                val duration = format.getLongOrNull(MediaFormat.KEY_DURATION) ?: 0L
                // Containers often leave the bit rate out; it is then taken from the size and
                // duration of the whole source.
                val bitRate = format.getIntOrNull(MediaFormat.KEY_BIT_RATE)
                    ?: if (duration > 0) (source.sizeBytes * 8 * 1_000_000 / duration).toInt() else 0
                return VideoInfo(
                    width = format.getInteger(MediaFormat.KEY_WIDTH),
                    height = format.getInteger(MediaFormat.KEY_HEIGHT),
                    rotation = format.getIntOrNull(MediaFormat.KEY_ROTATION) ?: 0,
                    bitRate = bitRate,
                    frameRate = format.getIntOrNull(MediaFormat.KEY_FRAME_RATE)?.toFloat() ?: DEFAULT_FRAME_RATE,
                    duration = duration,
                )
            } finally {
                extractor.release()
            }
        }
    }
}
