package blur

import android.graphics.Bitmap

/**
 * Stack blur of one bitmap: each channel is averaged over a window of 2 * radius + 1 pixels with
 * triangular weights, first along the rows and then along the columns. [process] returns a new
 * bitmap and leaves the source as it is.
 */
class StackBlurManager(private val image: Bitmap) {

    fun process(radius: Int): Bitmap {
        val w = image.width
        val h = image.height
        val pixels = IntArray(w * h)
        image.getPixels(pixels, 0, w, 0, 0, w, h)
        if (radius >= 1) {
            blurPass(pixels, w, h, radius, true)
            blurPass(pixels, w, h, radius, false)
        }
        val out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        out.setPixels(pixels, 0, w, 0, 0, w, h)
        return out
    }

    /**
     * One direction over all lines; the window is clamped at the edges (edge pixels repeat).
     */
    private fun blurPass(pixels: IntArray, w: Int, h: Int, radius: Int, horizontal: Boolean) {
        val lines = if (horizontal) h else w
        val length = if (horizontal) w else h
        val div = (radius + 1) * (radius + 1)
        val line = IntArray(length)
        for (l in 0 until lines) {
            for (i in 0 until length) line[i] = pixels[if (horizontal) l * w + i else i * w + l]
            for (i in 0 until length) {
                var a = 0
                var r = 0
                var g = 0
                var b = 0
                for (k in -radius..radius) {
                    val p = line[(i + k).coerceIn(0, length - 1)]
                    val weight = radius + 1 - Math.abs(k)
                    a += (p ushr 24 and 0xff) * weight
                    r += (p shr 16 and 0xff) * weight
                    g += (p shr 8 and 0xff) * weight
                    b += (p and 0xff) * weight
                }
                pixels[if (horizontal) l * w + i else i * w + l] =
                    (a / div shl 24) or (r / div shl 16) or (g / div shl 8) or (b / div)
            }
        }
    }
}
