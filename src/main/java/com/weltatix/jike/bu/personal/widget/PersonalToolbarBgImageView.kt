/*
 * Paints a solid textPrimary drawable, draws the GradientBackground helper over it, and then
 * erases everything below a top band. The result is a colored strip over the status bar with a
 * cut-out beneath it that has rounded top corners. setBgVisible moves the view up by a given
 * amount and moves the cut-out down by the same amount. onSizeChanged passes the new height to the
 * helper before drawing.
 */
package com.weltatix.jike.bu.personal.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import app.theme.dipToPx
import app.theme.getColor
import app.util.StatusBarUtils
import com.weltatix.jike.R
import ui.dialog.GradientBackground

class PersonalToolbarBgImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    private val clearXfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val rect = RectF()
    // 向上平移的距离，同时作为清除区域顶部的偏移
    private var offset: Int = 0

    private val statusBarHeight = StatusBarUtils.getTopInset()
    private val cornerRadius = dipToPx(context, 10).toFloat()
    private val clipHelper = GradientBackground()

    init {
        paint.style = Paint.Style.FILL
        setImageDrawable(ColorDrawable(getColor(context, R.color.textPrimary)))
    }

    fun setBgVisible(visible: Boolean, top: Int) {
        visibility = if (visible) View.VISIBLE else View.GONE
        // The first visible call fixes offset, and later visible calls with another top are
        // ignored until a hidden call resets it to 0. For example, with top = 100 the view moves
        // up 100px and the cleared area starts 100px lower in view coordinates. On screen, the
        // strip therefore still ends at the status bar height.
        if (visible && offset == 0) {
            offset = top
            translationY = -top.toFloat()
        } else if (!visible) {
            offset = 0
        }
    }

    override fun onDraw(canvas: Canvas) {
        // The drawing goes into an offscreen layer so that CLEAR erases only this view's own
        // pixels, not what lies behind it in the window.
        val saveCount = canvas.saveLayer(null, null)
        super.onDraw(canvas)
        clipHelper.draw(canvas)
        rect.set(
            0f,
            statusBarHeight + offset.toFloat(),
            canvas.width.toFloat(),
            canvas.height.toFloat()
        )
        // 清除下方区域：上边两角为圆角，下边两角为直角
        paint.xfermode = clearXfermode
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint)
        // This covers the bottom band, cornerRadius tall, so the lower corners of the cut-out are
        // square and only its top two corners stay rounded.
        canvas.drawRect(
            rect.left,
            rect.bottom - cornerRadius,
            rect.right,
            rect.bottom,
            paint
        )
        // The xfermode is reset so that later draws with this paint are not in CLEAR mode.
        paint.xfermode = null
        canvas.restoreToCount(saveCount)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        clipHelper.applyShader(h)
    }

}
