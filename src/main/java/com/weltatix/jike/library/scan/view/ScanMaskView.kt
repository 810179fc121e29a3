/*
 * Draws a translucent overlay with a transparent square window, four corner marks around it, a
 * scan line that sweeps up and down inside it, and an optional tip text below. onSizeChanged fixes
 * the square at 60% of the shorter side and centres it; the animator then moves the scan line
 * within that square and invalidates on every tick. cropRect is public so that the host can map
 * the window onto camera frames.
 */
package com.weltatix.jike.library.scan.view

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.weltatix.jike.zxing.R
import kotlin.math.min
import app.theme.dipToPx
import app.theme.getColor
import app.theme.spToPx
import io.belvinor.android.sdk.ktx.res.useAttrs
import app.util.DrawableUtils

/**
 * 扫描二维码的蒙版，包含一个四角包围的矩形框，中间透明
 */
class ScanMaskView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val cornerSize = dipToPx(context, 12).toFloat()
    private val strokeWidth = dipToPx(context, 3).toFloat()
    private val cornerPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = getColor(context, R.color.yellow)
        style = Paint.Style.STROKE
        strokeWidth = this@ScanMaskView.strokeWidth
        strokeJoin = Paint.Join.MITER
    }
    /**
     * An L-shape with its corner at the origin, drawn as the top-left mark; drawCorner mirrors it
     * for the other three.
     */
    private val cornerPath = Path().apply {
        moveTo(0f, cornerSize)
        rLineTo(0f, -cornerSize)
        rLineTo(cornerSize, 0f)
    }
    private val maskColor = getColor(context, R.color.qr_code_scan_mask)
    private val clearPaint = Paint().apply {
        xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
    }
    /**
     * Corner marks sit this far outside the window edge, and the scan line this far inside it.
     */
    private val cornerOffset = dipToPx(context, 6)
    val cropRect = RectF()

    private val scanLineMargin = dipToPx(context, 4)
    private val scanLineDrawable = DrawableUtils.getTintedDrawable(context, R.drawable.scan_line, getColor(context, R.color.yellow))
    private val scanLineBounds = Rect()

    /**
     * With REVERSE and infinite repeats, the line goes from top to bottom in 4 s and back again,
     * without end; only its top and bottom change here, while left and right come from
     * onSizeChanged.
     */
    private val scanAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
        duration = 4_000
        repeatCount = ValueAnimator.INFINITE
        repeatMode = ValueAnimator.REVERSE

        addUpdateListener {
            val percent = it.animatedValue as Float

            val topEdge = cropRect.top + cornerOffset
            // Subtracting the line height keeps the line's bottom inside the window when percent
            // reaches 1.
            val bottomEdge = cropRect.bottom - cornerOffset - scanLineMargin
            scanLineBounds.top = (topEdge + (bottomEdge - topEdge) * percent).toInt()
            scanLineBounds.bottom = scanLineBounds.top + scanLineMargin

            scanLineDrawable.bounds = scanLineBounds
            invalidate()
        }
    }

    private val tipPaint = Paint().apply {
        textSize = spToPx(context, 12).toFloat()
        color = getColor(context, R.color.white)
        textAlign = Paint.Align.CENTER
    }
    @Suppress("MemberVisibilityCanBePrivate")
    private var tipText: String? = null

    private fun drawCorner(canvas: Canvas, xDir: Int, yDir: Int) {
        val saveCount = canvas.save()
        try {
            // Scaling by -1 around the canvas centre mirrors the mark; because cropRect is centred
            // in the view, the mirrored top-left mark lands on the opposite corner of the window.
            canvas.scale(xDir.toFloat(), yDir.toFloat(), canvas.width / 2f, canvas.height / 2f)
            canvas.translate(cropRect.left - cornerOffset, cropRect.top - cornerOffset)
            canvas.drawPath(cornerPath, cornerPaint)
        } finally {
            canvas.restoreToCount(saveCount)
        }
    }

    private fun drawMask(canvas: Canvas) {
        // Drawing into an offscreen layer keeps the CLEAR rectangle erasing only the mask colour
        // just painted, so whatever lies beneath the view shows through the hole once the layer is
        // composited.
        val saveCount = canvas.saveLayer(null, null)
        canvas.drawColor(maskColor)
        canvas.drawRect(cropRect, clearPaint)
        canvas.restoreToCount(saveCount)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        drawMask(canvas)
        scanLineDrawable.draw(canvas)
        drawCorner(canvas, 1, 1)
        drawCorner(canvas, -1, 1)
        drawCorner(canvas, 1, -1)
        drawCorner(canvas, -1, -1)

        tipText?.let {
            if (it.isNotEmpty()) {
                // The tip sits 25 dp below the window's bottom edge, centred horizontally on it.
                canvas.drawText(it, cropRect.centerX(), cropRect.bottom + dipToPx(context, 25), tipPaint)
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Cancelling here stops the infinite animator from invalidating a detached view.
        stopScanAnimation()
    }

    fun startScanAnimation() {
        scanAnimator.start()
    }

    fun stopScanAnimation() {
        scanAnimator.cancel()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        // Worked example: 1080 x 1920 gives length 648, left 216 and top 636, so cropRect is (216,
        // 636, 864, 1284).
        val length = min(w, h) * 0.6f
        val left = (w - length) / 2
        val top = (h - length) / 2
        cropRect.set(left, top, left + length, top + length)

        // The scan line spans the window width minus the corner offset on each side; its vertical
        // position is overwritten on each animation tick.
        scanLineBounds.set(0, 0, (length - cornerOffset * 2).toInt(), scanLineMargin)
        scanLineBounds.offset(left.toInt() + cornerOffset, top.toInt() + cornerOffset)
    }

    init {
        useAttrs(attrs, R.styleable.ScanMaskView) {
            tipText = getString(R.styleable.ScanMaskView_scan_tips)
        }
    }
}
