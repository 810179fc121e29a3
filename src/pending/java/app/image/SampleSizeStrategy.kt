package app.image

import kotlin.math.min
import r6.l_2

class SampleSizeStrategy(private val maxSize: Int) : l_2() {
    override fun a(sourceWidth: Int, sourceHeight: Int, width: Int, height: Int) = l_2.g_2.QUALITY

    override fun b(sourceWidth: Int, sourceHeight: Int, width: Int, height: Int): Float {
        var size = Pair(width, height)
        // Only the smaller side is capped to maxSize. With maxSize 500, 800x1200 becomes 500x1200.
        // On a tie the height is capped.
        if (min(width, height) > maxSize) {
            val widthIsSmaller = width < height
            if (widthIsSmaller) size = size.copy(first = maxSize)
            if (!widthIsSmaller) size = size.copy(second = maxSize)
        }
        return l_2.d.b(sourceWidth, sourceHeight, size.first, size.second)
    }
}
