package com.weltatix.jike.library.widget.view

import android.graphics.RectF

/**
 * The part of [src] that a view shaped like this rect shows when the picture fills it (centre-crop
 * scale), placed by [posX]/[posY] (0 = left/top edge, 0.5 = centre, 1 = right/bottom edge), in
 * [src]'s coordinates. A 100x100 view over a 200x100 picture at 0.5 gives (50, 0, 150, 100).
 */
fun RectF.crop(src: RectF, posX: Float, posY: Float): RectF {
    if (isEmpty || src.isEmpty) return RectF(src)
    val scale = maxOf(width() / src.width(), height() / src.height())
    val width = width() / scale
    val height = height() / scale
    val left = src.left + (src.width() - width) * posX
    val top = src.top + (src.height() - height) * posY
    return RectF(left, top, left + width, top + height)
}
