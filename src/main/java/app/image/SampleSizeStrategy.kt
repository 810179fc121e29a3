/*
 * A downsampling strategy that always rounds for quality and caps only the smaller requested side
 * at maxSize before using CENTER_OUTSIDE scaling.
 */
package app.image

import kotlin.math.min
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy

class SampleSizeStrategy(private val maxSize: Int) : DownsampleStrategy() {
    override fun getSampleSizeRounding(sourceWidth: Int, sourceHeight: Int, width: Int, height: Int) = DownsampleStrategy.SampleSizeRounding.QUALITY

    override fun getScaleFactor(sourceWidth: Int, sourceHeight: Int, width: Int, height: Int): Float {
        var size = Pair(width, height)
        // Example: a request of 2000x3000 with maxSize 1080 becomes 1080x3000, and the larger side
        // is kept. When the sides are equal, the height is the one capped.
        if (min(width, height) > maxSize) {
            val widthIsSmaller = width < height
            if (widthIsSmaller) size = size.copy(first = maxSize)
            if (!widthIsSmaller) size = size.copy(second = maxSize)
        }
        return DownsampleStrategy.CENTER_OUTSIDE.getScaleFactor(sourceWidth, sourceHeight, size.first, size.second)
    }
}
