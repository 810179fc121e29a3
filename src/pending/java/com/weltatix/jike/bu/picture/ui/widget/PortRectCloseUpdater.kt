/*
 * Closing-transition port-rect updater: for each fraction it pairs the view rect it receives with
 * the drawable rect that AnimatorUtils.interpolateRect builds from rects[1] and endRect, and
 * passes both to setPortRects.
 */
package com.weltatix.jike.bu.picture.ui.widget

import android.graphics.Rect
import com.weltatix.jike.widget.util.AnimatorUtils

internal class PortRectCloseUpdater(
        private val rects: Array<Rect>,
        private val endRect: Rect,
        private val view: RgPhotoView
) : (Float, Rect) -> Unit {

    fun updatePortRects(fraction: Float, viewPortRect: Rect) {
        val drawablePortRect = AnimatorUtils.interpolateRect(rects[1], endRect, fraction)
        view.setPortRects(viewPortRect, drawablePortRect)
    }

    override fun invoke(p1: Float, p2: Rect) {
        updatePortRects(p1, p2)
    }

}
