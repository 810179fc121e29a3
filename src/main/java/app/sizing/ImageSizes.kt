/*
 * Computes a width and height that fit an image inside a bounding box while keeping its aspect
 * ratio, which is clamped between 9:16 and 16:9; scaleToMax is the square-box case of scaleWithin.
 */
package app.sizing

import java.util.Locale
import kotlin.math.max
import kotlin.math.min

object ImageSizes {


    @JvmStatic
    fun scaleToMax(srcSizes: IntArray, maxWidth: Int): IntArray {
        return scaleWithin(srcSizes, intArrayOf(maxWidth, maxWidth))
    }


    @JvmStatic
    fun scaleWithin(srcSizes: IntArray, maxSizes: IntArray): IntArray {
        // Both arrays must be exactly [width, height], and any other length throws
        // IllegalArgumentException.
        if (srcSizes.size != 2 || maxSizes.size != 2) {
            val message = String.format(
                Locale.US,
                "Source sizes and max size's length should be 2, but really is src: %s max: %s",
                srcSizes.size, maxSizes.size
            )
            throw IllegalArgumentException(message)
        }

        val srcWidth = srcSizes[0]
        val srcHeight = srcSizes[1]
        val maxWidth = maxSizes[0]
        val maxHeight = maxSizes[1]
        // A zero dimension leaves the ratio undefined, so a maxHeight square is returned instead.
        if (srcWidth == 0 || srcHeight == 0) {
            return intArrayOf(maxHeight, maxHeight)
        } else {
            var ratio = srcWidth.toFloat() / srcHeight.toFloat()
            val minRatio = 0.5625f
            val maxRatio = 1 / 0.5625f
            // Keep the aspect ratio between 9:16 and 16:9
            ratio = max(minRatio, min(ratio, maxRatio))
            val newWidth: Int
            val newHeight: Int
            // The box's own ratio decides which side binds. For example, src 1000x500 gives ratio
            // 2.0, which is clamped to about 1.778. In a 720x1280 box, 1.778 is not below 0.5625,
            // so the width becomes 720 and the height 720/1.778 = 405.
            if (ratio < maxWidth.toFloat() / maxHeight.toFloat()) {
                // Truncation toward zero can leave the scaled side one pixel short.
                newWidth = (maxHeight * ratio).toInt()
                newHeight = maxHeight
            } else {
                newWidth = maxWidth
                newHeight = (maxWidth / ratio).toInt()
            }
            return intArrayOf(newWidth, newHeight)
        }
    }
}
