package app.video

import kotlin.math.min

/**
 * Decides the output video (size, bit rate, frame rate) from the displayed source video.
 */
interface VideoTransform {
    fun apply(input: VideoInfo): VideoInfo
}

/** Keeps the source's size, bit rate and frame rate. */
object PassthroughTransform : VideoTransform {
    override fun apply(input: VideoInfo) = input
}

/**
 * Caps bit rate and frame rate; a source below the caps keeps its own values, one without a known
 * bit rate gets the cap.
 */
class BitrateLimiter(
    private val maxBitRate: Int = 4_000_000,
    private val maxFrameRate: Float = 30f,
) : VideoTransform {
    override fun apply(input: VideoInfo): VideoInfo = input.copy(
        bitRate = if (input.bitRate > 0) min(input.bitRate, maxBitRate) else maxBitRate,
        frameRate = min(input.frameRate, maxFrameRate),
    )
}
