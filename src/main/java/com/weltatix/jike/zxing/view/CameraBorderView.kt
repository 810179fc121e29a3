/*
 * Draws an L-shaped bracket at each of the view's four corners. onSizeChanged builds the segment
 * endpoints from the view size and border length, and onDraw strokes them with the paint set up in
 * init.
 */
package com.weltatix.jike.zxing.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import app.theme.color
import com.weltatix.jike.zxing.R

class CameraBorderView @JvmOverloads constructor(
		context: Context,
		attrs: AttributeSet? = null,
		defStyleAttr: Int = 0,
) : View(context, attrs, defStyleAttr) {

	private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

	/**
	 * Holds eight segments of four floats each (x0, y0, x1, y1); it must be set by onSizeChanged
	 * before onDraw reads it.
	 */
	private lateinit var pts: FloatArray

	private val borderLength: Int = context.resources.getDimensionPixelOffset(R.dimen.camera_border_length)
	private val borderWidth: Int = context.resources.getDimensionPixelOffset(R.dimen.camera_border_width)

	init {
		paint.color = context.color(R.color.jike_yellow)
		paint.style = Paint.Style.STROKE
		paint.strokeWidth = borderWidth.toFloat()
	}

	override fun onDraw(canvas: Canvas) {
		super.onDraw(canvas)
		canvas.drawLines(pts, paint)
	}

	override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
		super.onSizeChanged(w, h, oldw, oldh)
		// Each corner gets two segments, one along each edge; e.g. w 300 and length 40 give the
		// top-right pair (300,0)-(260,0) and (300,0)-(300,40).
		pts = floatArrayOf(
				0f, 0f, borderLength.toFloat(), 0f,
				0f, 0f, 0f, borderLength.toFloat(),
				w.toFloat(), 0f, (w - borderLength).toFloat(), 0f,
				w.toFloat(), 0f, w.toFloat(), borderLength.toFloat(),
				0f, h.toFloat(), borderLength.toFloat(), h.toFloat(),
				0f, h.toFloat(), 0f, (h - borderLength).toFloat(),
				w.toFloat(), h.toFloat(), (w - borderLength).toFloat(), h.toFloat(),
				w.toFloat(), h.toFloat(), w.toFloat(), (h - borderLength).toFloat()
		)
	}
}
