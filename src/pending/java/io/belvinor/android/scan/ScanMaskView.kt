/*
 * Draws a scanner overlay: a dimmed layer with a clear square window, L-shaped marks at its
 * corners, a tinted scan line sweeping up and down inside it, and optional tip text below.
 * onSizeChanged places the window and the line's horizontal extent. The animator started on attach
 * moves the line vertically and invalidates, and onDraw paints from those shared rectangles.
 */
package io.belvinor.android.scan

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.graphics.withSave
import app.theme.getColor

class ScanMaskView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    private fun Int.dpToPx(): Int {
        val density = context.resources.displayMetrics.density
        return (this * density + 0.5f).toInt()
    }

    private fun Int.spToPx(): Int {
        val scaledDensity = context.resources.displayMetrics.scaledDensity
        return (this * scaledDensity + 0.5f).toInt()
    }

    private val cornerLength = 12.dpToPx().toFloat()
    private val borderWidth = 3.dpToPx().toFloat()
    private var borderColor = getColor(context, R.color.yellow)
    private var scanLineColor = getColor(context, R.color.yellow)

    /**
     * This paint is lazy so it is built on first draw, after init has applied any border color
     * attribute; an eager paint would keep the default color.
     */
    private val borderPaint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            this@apply.color = borderColor
            this@apply.style = Paint.Style.STROKE
            this@apply.strokeWidth = borderWidth
            this@apply.strokeJoin = Paint.Join.MITER
        }
    }

    private val cornerPath = Path().apply {
        moveTo(0.toFloat(), cornerLength)
        rLineTo(0.toFloat(), -cornerLength)
        rLineTo(cornerLength, 0.toFloat())
    }

    private val maskColor = ContextCompat.getColor(context, R.color.qr_code_scan_mask)

    private val maskPaint = Paint().apply {
        xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
    }

    private val insetPx = 6.dpToPx()
    val unmaskRect = RectF()

    private val scanLineHeight = 4.dpToPx()

    /**
     * mutate gives this drawable its own state so the tint leaves other drawables from the same
     * resource unchanged, and laziness lets the scan line color attribute apply first.
     */
    private val scanLineDrawable: Drawable? by lazy {
        ContextCompat.getDrawable(context, R.drawable.scan_line)?.mutate()?.also {
            val wrapped = DrawableCompat.wrap(it)
            DrawableCompat.setTint(wrapped, scanLineColor)
            DrawableCompat.setTintMode(wrapped, PorterDuff.Mode.SRC_ATOP)
        }
    }
    private val scanRect = Rect()
    private val animator by lazy {
        ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 4000
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.REVERSE
            // Moves the line between inset below the window top and inset plus its own height
            // above the window bottom. With a window from 160 to 640, an inset of 12 and a line of
            // 8, the top runs from 172 to 620 and is 396 at value 0.5.
            addUpdateListener {
                val top = unmaskRect.top + insetPx
                val bottom = unmaskRect.bottom - insetPx - scanLineHeight
                scanRect.top = (top + (bottom - top) * (it.animatedValue as Float)).toInt()
                scanRect.bottom = scanRect.top + scanLineHeight
                scanLineDrawable?.bounds = scanRect
                invalidate()
            }
        }
    }

    private val tipPaint = Paint().apply {
        textSize = 12.spToPx().toFloat()
        color = ContextCompat.getColor(context, R.color.white)
        textAlign = Paint.Align.CENTER
    }

    private var tips: String? = null

    fun stopAnimation() {
        animator.cancel()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (!animator.isStarted) animator.start()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopAnimation()
    }

    // Draws the top-left corner mark, mirrored around the view center by the given flips.
    private fun drawCorners(canvas: Canvas, flipX: Int, flipY: Int) {
        canvas.withSave {
            // Scaling by -1 around the view center mirrors the top-left mark onto the other
            // corners, which relies on unmaskRect being centered; in a 1000 px wide view, a left
            // edge at 260 maps to 740, the right edge.
            scale(flipX.toFloat(), flipY.toFloat(), width / 2f, height / 2f)
            translate(unmaskRect.left - insetPx, unmaskRect.top - insetPx)
            drawPath(cornerPath, borderPaint)
        }
    }

    private fun drawMask(canvas: Canvas) {
        // The offscreen layer confines the CLEAR rectangle to the mask; without it the clear would
        // also erase what was already drawn beneath in that area.
        val saved = canvas.saveLayer(null, null)
        canvas.drawColor(maskColor)
        canvas.drawRect(unmaskRect, maskPaint)
        canvas.restoreToCount(saved)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        drawMask(canvas)
        scanLineDrawable?.draw(canvas)
        drawCorners(canvas, 1, 1)
        drawCorners(canvas, -1, 1)
        drawCorners(canvas, 1, -1)
        drawCorners(canvas, -1, -1)
        tips?.takeIf { it.isNotEmpty() }?.let {
            canvas.drawText(it, unmaskRect.centerX(), unmaskRect.bottom + 25.dpToPx(), tipPaint)
        }
    }

    init {
        if (attrs != null) {
            val a = context.obtainStyledAttributes(attrs, R.styleable.ScanMaskView)
            tips = a.getString(R.styleable.ScanMaskView_scan_tips)
            borderColor = a.getColor(
                R.styleable.ScanMaskView_scan_border_color,
                getColor(context, R.color.yellow)
            )
            scanLineColor = a.getColor(
                R.styleable.ScanMaskView_scan_line_color,
                getColor(context, R.color.yellow)
            )
            a.recycle()
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        // The window is a centered square whose side is 60% of the shorter side; for 1000 x 800 px
        // the size is 480, and the window spans 260 to 740 across and 160 to 640 down.
        val size = minOf(w, h) * 0.6f
        val start = (w - size) / 2
        val top = (h - size) / 2
        unmaskRect.set(start, top, start + size, top + size)
        // The animator only moves the top and bottom, so the scan line's width and left edge,
        // inset from the window on both sides, are set here.
        scanRect.set(0, 0, (size - insetPx * 2).toInt(), scanLineHeight)
        scanRect.offset(unmaskRect.left.toInt() + insetPx, unmaskRect.top.toInt() + insetPx)
    }
}
