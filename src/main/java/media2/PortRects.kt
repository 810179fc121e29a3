package media2

import android.graphics.Rect

/**
 * Port rects map a part of a picture (in picture pixels) onto a part of the view (in view pixels).
 */
object PortRects {

    /**
     * The pair that shows all of [src] inside [dst] at one scale, centred on the axis with room to
     * spare: the fitted view rect first, then the whole picture rect. A 200x100 picture in a
     * 100x100 view gives (0, 25, 100, 75) and (0, 0, 200, 100).
     */
    fun split(dst: Rect, src: Rect): Array<Rect> {
        if (src.isEmpty || dst.isEmpty) return arrayOf(Rect(dst), Rect(src))
        val scale = minOf(dst.width().toFloat() / src.width(), dst.height().toFloat() / src.height())
        val width = (src.width() * scale).toInt()
        val height = (src.height() * scale).toInt()
        val left = dst.left + (dst.width() - width) / 2
        val top = dst.top + (dst.height() - height) / 2
        return arrayOf(Rect(left, top, left + width, top + height), Rect(src))
    }
}
