/*
 * Draws a pill at the bottom centre of its view: a white rounded rect, an inset rounded rect in
 * the background colour, and a red dot at the centre. Nothing is drawn until start is called.
 * setStyle replaces all sizes, given in pixels, and resolves the colour resource.
 */
package com.weltatix.jike.widget.view.badge

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.view.View
import androidx.core.content.ContextCompat
import io.belvinor.android.sdk.ktx.res.dpToPxInt
import com.weltatix.jike.widget.R

/**
 * The "live" mark at the bottom centre of an avatar: a red dot of the badge size on a rounded
 * background with a stroke; drawn once started and while visible.
 */
class LiveBadgeHelper(private val view: View) {

    private val fill = Paint(Paint.ANTI_ALIAS_FLAG)
    private val dot = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.RED }
    private val rect = RectF()
    private var started = false
    private var visible = true
    /**
     * These defaults are converted from dp, whereas setStyle takes pixel values as they are.
     */
    private var badgeSize = view.context.dpToPxInt(10)
    private var stroke = view.context.dpToPxInt(2)
    private var paddingH = view.context.dpToPxInt(4)
    private var paddingV = view.context.dpToPxInt(2)
    private var bgColor = ContextCompat.getColor(view.context, R.color.jike_live_status_background)

    fun start() {
        started = true
        view.invalidate()
    }

    fun setStyle(badgeSize: Int, stroke: Int, paddingH: Int, paddingV: Int, bgColorRes: Int) {
        this.badgeSize = badgeSize
        this.stroke = stroke
        this.paddingH = paddingH
        this.paddingV = paddingV
        bgColor = ContextCompat.getColor(view.context, bgColorRes)
        view.invalidate()
    }

    /** Whether the visibility changed. */
    fun updateVisibility(visible: Boolean): Boolean {
        // Only reports whether the state changed and does not invalidate the view, so the caller
        // must trigger the redraw.
        if (this.visible == visible) return false
        this.visible = visible
        return true
    }

    fun drawLiveBadge(canvas: Canvas) {
        if (!started || !visible) return
        // With the defaults, w = 10 + 8 + 4 = 22 dp and h = 10 + 4 + 4 = 18 dp. The pill is
        // centred horizontally and flush with the view's bottom.
        val w = badgeSize + 2 * paddingH + 2 * stroke
        val h = badgeSize + 2 * paddingV + 2 * stroke
        rect.set((view.width - w) / 2f, (view.height - h).toFloat(), (view.width + w) / 2f, view.height.toFloat())
        fill.color = Color.WHITE
        // A corner radius of h/2 makes both ends fully round.
        canvas.drawRoundRect(rect, h / 2f, h / 2f, fill)
        // Insetting by stroke leaves a white ring that many pixels wide. The inner rect measures
        // badgeSize plus twice the padding in each direction.
        rect.inset(stroke.toFloat(), stroke.toFloat())
        fill.color = bgColor
        canvas.drawRoundRect(rect, rect.height() / 2, rect.height() / 2, fill)
        canvas.drawCircle(rect.centerX(), rect.centerY(), badgeSize / 2f, dot)
    }
}
