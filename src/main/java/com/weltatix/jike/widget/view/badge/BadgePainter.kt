package com.weltatix.jike.widget.view.badge

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Point
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.core.content.ContextCompat
import io.reactivex.Completable

/**
 * Draws a view's badges in its bottom-right corner, inside its padding, the first rightmost and
 * each next one to the left of the one before.
 */
class BadgePainter(private val view: View) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var badges: List<Pair<BadgeInfo, Drawable>> = emptyList()

    /** Loads the badges' images and redraws the view; done when the new badges show. */
    fun setBadgeInfos(infos: List<BadgeInfo>): Completable {
        badges = infos.mapNotNull { info ->
            ContextCompat.getDrawable(view.context, info.drawableRes)?.let { info to it }
        }
        view.invalidate()
        return Completable.complete()
    }

    fun drawBadges(canvas: Canvas, size: Point, padding: Rect) {
        var right = size.x - padding.right
        val bottom = size.y - padding.bottom
        for ((info, drawable) in badges) {
            val w = drawable.intrinsicWidth
            val h = drawable.intrinsicHeight
            drawable.setBounds(right - w, bottom - h, right, bottom)
            if (Color.alpha(info.backgroundColor) != 0) {
                paint.color = info.backgroundColor
                canvas.drawCircle(right - w / 2f, bottom - h / 2f, maxOf(w, h) / 2f, paint)
            }
            drawable.draw(canvas)
            right -= w
        }
    }
}
