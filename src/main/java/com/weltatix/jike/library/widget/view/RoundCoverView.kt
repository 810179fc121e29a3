/*
 * Draws nothing of its own except the MirroredArcDrawer's arcs. The corner radius comes from
 * rc_radius and defaults to 4 dp. The drawer gets invalidate as a callback, so a color change made
 * through setColorRes can trigger a redraw.
 */
package com.weltatix.jike.library.widget.view

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.View
import app.support.MirroredArcDrawer
import app.theme.dipFloatToPx
import com.weltatix.jike.library.widget.R

class RoundCoverView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val presenter: MirroredArcDrawer

    init {
        val arr = context.obtainStyledAttributes(attrs, R.styleable.RoundCoverView)
        // getDimension returns pixels as a float, so the 4 dp default is converted to pixels to
        // match.
        val radius = arr.getDimension(R.styleable.RoundCoverView_rc_radius, context.dipFloatToPx(4f))
        arr.recycle()

        // The lambda lets the drawer ask this view to redraw.
        presenter = MirroredArcDrawer(context, radius, { invalidate() })
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        presenter.draw(canvas)
    }

    /**
     * 通过颜色资源来设置颜色
     */
    fun setColorRes(colorRes: Int) {
        presenter.setColorRes(colorRes)
    }

}
