/*
 * Draws a circular avatar overlay with a translucent dark-grey fill in which only a band of height
 * bottomOffset at the bottom stays visible. The band height comes from the first styleable
 * attribute. onDraw paints the full circle and then clears everything above the band with an
 * SRC_OUT rectangle.
 */
package com.weltatix.jike.business.personal.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.util.AttributeSet
import android.view.View
import com.weltatix.jike.R
import com.weltatix.jike.core.da.view.DaView
import com.weltatix.jike.ktx.common.getCompatColor
import com.weltatix.jike.ktx.common.withStyledAttributes

class ChangeAvatarBackground @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
        DaView(context, attrs, defStyleAttr) {
    private val paint: Paint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)
    /**
     * With SRC_OUT, source alpha is kept only where the destination is empty, so a fill over
     * already drawn pixels leaves them transparent.
     */
    private val clearXfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_OUT)
    private var bottomOffset = 0

    init {
        paint.style = Paint.Style.FILL
        setBackgroundColor(Color.TRANSPARENT)
        // A software layer gives the view its own bitmap, so the SRC_OUT pass clears only this
        // view's circle rather than content behind it.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        withStyledAttributes(attrs, R.styleable.ChangeAvatarBackground) {
            val attrsArray = this
            bottomOffset = attrsArray.getDimensionPixelOffset(0, 0)
        }
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        // Clamping keeps the cleared rect's bottom edge between 0 and height. For example, with
        // height 100 and bottomOffset 30, rows 0 to 70 are cleared and a 30px strip of the circle
        // remains.
        bottomOffset = bottomOffset.coerceIn(0, height)
        canvas?.let {
            // 先画半透明圆，再用 SRC_OUT 把底部 bottomOffset 以上的部分挖空
            paint.color = context.getCompatColor(R.color.text_dark_gray_ar70)
            it.drawCircle(it.width / 2f, it.height / 2f, it.width / 2f, paint)
            paint.xfermode = clearXfermode
            paint.color = context.getCompatColor(R.color.transparent)
            it.drawRect(0f, 0f, it.width.toFloat(), (it.height - bottomOffset.toFloat()), paint)
        }
    }
}
