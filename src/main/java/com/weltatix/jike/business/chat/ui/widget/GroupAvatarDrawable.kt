package com.weltatix.jike.business.chat.ui.widget

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.drawable.Drawable
import androidx.annotation.ColorInt

/**
 * Written from its caller (GroupChatAvatarView): a group chat's avatar made of its members' avatars, each drawn in the
 * bounds its caller gave it, over a rounded square of [color] whose corners have the radius [radius] (pixels).
 */
class GroupAvatarDrawable(@ColorInt color: Int, private val radius: Float) : Drawable() {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { this.color = color }
    private val drawables = mutableListOf<Drawable>()
    private val rect = RectF()

    /** The members' avatars to draw, their bounds set. */
    fun setDrawables(list: List<Drawable>) {
        drawables.clear()
        drawables.addAll(list)
        invalidateSelf()
    }

    override fun draw(canvas: Canvas) {
        rect.set(bounds)
        canvas.drawRoundRect(rect, radius, radius, paint)
        drawables.forEach { it.draw(canvas) }
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
        invalidateSelf()
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
        invalidateSelf()
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}
