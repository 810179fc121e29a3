/*
 * A touch strip that turns horizontal drags into a 0..1 progress and reports them to a
 * TouchListener, drawing a fill only while a drag is shown. onSizeChanged builds a region with
 * rounded top corners. onTouchEvent turns moves into progress changes and click or release
 * callbacks. onDraw fills that region with the background color, then intersects a left-anchored
 * rectangle with it for the progress fill. A disabled view still reports touch start but does not
 * consume the gesture.
 */
package com.weltatix.jike.business.media.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Region
import android.util.AttributeSet
import android.view.MotionEvent
import com.weltatix.jike.R
import com.weltatix.jike.core.da.view.DaView
import com.weltatix.jike.ktx.common.applyStyledAttributes
import com.weltatix.jike.ktx.common.resolveColor
import org.jetbrains.anko.dip
import kotlin.math.abs

class MediaBackgroundProgressView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : DaView(context, attrs, defStyleAttr) {

    private val paint = Paint()

    /**
     * Resource ids are stored here and resolved to colors on every read through the getters below.
     */
    private var backgroundColorRes = R.color.jike_background_white

    private val colorBackground: Int
        get() = context.resolveColor(backgroundColorRes)

    private var progressColorRes = R.color.jike_background_gray
    private val colorProgress: Int
        get() = context.resolveColor(progressColorRes)

    private var bounds = RectF()

    private var clipRegion = Region()
    private val clipPath = Path()

    private var progressRect = RectF()
    private var progressRegion = Region()
    private val progressPath = Path()

    /**
     * The setter invalidates, so toggling this shows or hides the whole drawing.
     */
    private var canDrawProgress = false
        set(value) {
            field = value
            invalidate()
        }

    var touchEvent: TouchListener? = null

    private var touchDownX = 0f
    private var touchDownY = 0f
    private var hasMoved = false

    private var cornerRadius = 0f

    /**
     * Clamped, e.g. 1.2 becomes 1 and -0.1 becomes 0, so drags cannot push the fill past either
     * edge.
     */
    var progress: Float = 0f
        set(value) {
            field = value.coerceIn(0f, 1f)
            invalidate()
        }

    init {
        cornerRadius = dip(5).toFloat()

        paint.style = Paint.Style.FILL
        paint.isAntiAlias = true

        // The styled attribute overrides the 5 dp default for the corner radius.
        applyStyledAttributes(attrs, R.styleable.MediaBackgroundProgressView) {
            // border radius
            cornerRadius = getDimensionPixelSize(R.styleable.MediaBackgroundProgressView_mb_progressRadius, dip(5)).toFloat()
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        bounds = RectF(0f, 0f, w.toFloat(), h.toFloat())

        // clip region
        clipPath.reset()
        // Path radii run in the order top-left, top-right, bottom-right, bottom-left as x,y pairs,
        // so only the top two corners are rounded.
        clipPath.addRoundRect(bounds, floatArrayOf(cornerRadius, cornerRadius, cornerRadius, cornerRadius, 0f, 0f, 0f, 0f), Path.Direction.CCW)
        // Limits the region to the view's own rectangle.
        clipRegion.setPath(clipPath, Region(Rect(0, 0, w, h)))

    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Fires on every event, moves included, before the enabled check.
        this.touchEvent?.onTouchStart()
        // Hides the fill and returns false, so a disabled view does not take the gesture.
        if (!isEnabled) {
            canDrawProgress = false
            invalidate()
            return false
        }
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                touchDownX = event.x
                touchDownY = event.y
                hasMoved = false
            }
            MotionEvent.ACTION_MOVE -> {
                val dx = event.x - touchDownX
                val dy = event.y - touchDownY

                // touch movement
                if (abs(dx) > 5) {
                    canDrawProgress = true
                    // Scaled by the width minus three corner radii. For example, with width 400
                    // and radius 15 the divisor is 355, so a 71 px move adds 0.2.
                    progress += dx / (bounds.width() - cornerRadius * 3)
                    touchEvent?.onProgressChanged(progress)
                    hasMoved = true
                }

                // The reference point moves with every move event, which keeps dx per event rather
                // than total.
                touchDownX = event.x
                touchDownY = event.y
            }
            // A click fires only if no move passed the threshold; onRelease follows in every case.
            MotionEvent.ACTION_UP -> {
                if (!hasMoved) {
                    touchEvent?.onClick()
                }
                touchEvent?.onRelease()
                canDrawProgress = false
                invalidate()
            }
            MotionEvent.ACTION_CANCEL -> {
                touchEvent?.onRelease()
                canDrawProgress = false
                invalidate()
            }
        }

        // Every event is consumed while the view is enabled, so the later moves and up of the
        // gesture keep arriving.
        return true

    }

    override fun onDraw(canvas: Canvas) {

        // Nothing is drawn outside a drag, leaving the view transparent.
        if (!canDrawProgress) {
            return
        }
        // paint background color
        paint.color = colorBackground
        clipPath.reset()
        clipRegion.getBoundaryPath(clipPath)
        canvas.drawPath(clipPath, paint)

        // progress
        progressPath.reset()
        // The width follows progress, e.g. 400 px at 0.25 gives a 100 px fill.
        progressRect.set(0f, 0f, bounds.width() * progress, bounds.height())
        progressPath.addRect(progressRect, Path.Direction.CCW)
        // Using the clip region intersects the rectangle with it, so the fill keeps the rounded
        // top-left corner.
        progressRegion.setPath(progressPath, clipRegion)
        paint.color = colorProgress
        progressPath.reset()
        progressRegion.getBoundaryPath(progressPath)
        canvas.drawPath(progressPath, paint)

    }


    /**
     * Call order per gesture: onTouchStart on every event, onProgressChanged on each qualifying
     * move, onClick (if there was no drag) then onRelease on up, and onRelease alone on cancel.
     */
    interface TouchListener {
        fun onClick()
        fun onTouchStart()
        fun onRelease()
        fun onProgressChanged(progress: Float)
    }
}
