/*
 * Holds the bitmaps and mask timing for a layered image effect. fadeProgress works out how much of
 * prevMask still shows, based on prevMaskTime. withMergedMask turns the current state into a new
 * prevMask whose fade starts now.
 */
package xmas

import android.graphics.Bitmap
import app.util.Timestamp

data class XmasBitmaps(
    val image: Bitmap,
    val blur: Bitmap,
    val ice: Bitmap,
    val alpha: Bitmap,
    val prevMask: Bitmap?,
    val currentMask: Bitmap?,
    val prevMaskTime: Timestamp?,
    val fadeSeconds: Int,
    val sighSeconds: Int,
    val introMask: Bitmap?
) {
    // prevMask 剩余的淡出比例，范围 0~1；没有 prevMaskTime 时为 0
    val fadeProgress: Float
        get() {
            val fadeStartTimestamp = prevMaskTime?.millis ?: return 0f
            // When fadeSeconds is zero, the result is 1 and no division by zero happens.
            return if (fadeSeconds == 0) {
                1f
            } else {
                // Example: with fadeSeconds 10, sighSeconds 2 and 3 s since prevMaskTime, the
                // result is 1 - (3 + 2) / 10 = 0.5. After 8 s it reaches 0 and then stays clamped
                // at 0.
                val p =
                    1 - ((System.currentTimeMillis() - fadeStartTimestamp) / 1000f + sighSeconds) / fadeSeconds
                p.coerceIn(0f, 1f)
            }
        }

    /**
     * Copies every field but puts mergedMask in prevMask, clears currentMask and stamps the
     * current time. fadeProgress therefore restarts from that moment.
     */
    fun withMergedMask(mergedMask: Bitmap): XmasBitmaps =
        XmasBitmaps(
            image = this.image,
            blur = this.blur,
            ice = this.ice,
            alpha = this.alpha,
            prevMask = mergedMask,
            currentMask = null,
            prevMaskTime = Timestamp.now(),
            fadeSeconds = this.fadeSeconds,
            sighSeconds = this.sighSeconds,
            introMask = this.introMask
        )
}
