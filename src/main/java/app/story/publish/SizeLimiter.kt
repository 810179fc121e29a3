/*
 * Video transform that applies default bitrate limits, then forces a square frame no larger than
 * 1080 on a side.
 */
package app.story.publish

import app.video.BitrateLimiter
import app.video.VideoInfo
import app.video.VideoTransform

object SizeLimiter : VideoTransform {
    private val DEFAULT_OPTIONS = BitrateLimiter()

    override fun apply(input: VideoInfo): VideoInfo {
        val output = DEFAULT_OPTIONS.apply(input)
        // square output on the longer side, capped at 1080
        val max = maxOf(output.width, output.height).coerceAtMost(1080)
        // For example, 720x1280 becomes 1080x1080 and 480x640 becomes 640x640.
        return output.copy(width = max, height = max)
    }
}
