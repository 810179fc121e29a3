/*
 * Fades the top and/or bottom edge of each child to transparent over fadeLength pixels. Each child
 * is drawn into its own offscreen layer. A rectangle painted with a vertical gradient in DST_OUT
 * mode then erases the child's pixels in proportion to the gradient's alpha. The gradient is
 * defined over a unit height, and a local matrix scales and places it for each edge and each
 * child.
 */
package com.weltatix.jike.bu.live.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Shader
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import kotlin.properties.Delegates

class FadingEdgeFrameLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0)
    : FrameLayout(context, attrs, defStyle) {

    /**
     * The unit gradient runs from opaque at y=0 to transparent at y=1. Under DST_OUT, opaque
     * removes the child completely and transparent leaves it intact.
     */
    private val fadeGradient = LinearGradient(0f, 0f, 0f, 1f, Color.BLACK, Color.TRANSPARENT, Shader.TileMode.CLAMP)
    private val fadePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OUT)
        shader = fadeGradient
    }
    private val fadeMatrix = Matrix()

    /**
     * Changing the length redraws at once. fadeGravity has no observer, so its changes show only
     * on the next redraw.
     */
    var fadeLength by Delegates.observable(0f) { _, _, _ -> invalidate() }
    var fadeGravity = Gravity.TOP

    override fun drawChild(canvas: Canvas, child: View, drawingTime: Long): Boolean {
        // The layer confines DST_OUT to this child's pixels. Drawn straight to the canvas, it
        // would also erase whatever lies beneath.
        val saveLayer = canvas.saveLayer(0f, 0f, width.toFloat(), height.toFloat(), null)
        val drawChild = super.drawChild(canvas, child, drawingTime)
        if (fadeGravity and Gravity.TOP == Gravity.TOP) {
            // Scaling stretches the unit gradient to the fade length. For example, fadeLength 24
            // makes it span 0..24 before it is moved to the child's top.
            fadeMatrix.setScale(1f, fadeLength)
            fadeMatrix.postTranslate(child.left.toFloat(), child.top.toFloat())
            fadePaint.shader.setLocalMatrix(fadeMatrix)
            canvas.drawRect(child.left.toFloat(), child.top.toFloat(), child.right.toFloat(), child.top.toFloat() + fadeLength, fadePaint)
        }
        if (fadeGravity and Gravity.BOTTOM == Gravity.BOTTOM) {
            fadeMatrix.setScale(1f, fadeLength)
            // Rotating 180° flips the span to 0..-fadeLength with the opaque end at 0. After the
            // move to child.bottom, the bottom edge is fully erased and the fade reaches up
            // fadeLength pixels.
            fadeMatrix.postRotate(180f)
            fadeMatrix.postTranslate(child.left.toFloat(), child.bottom.toFloat())
            fadePaint.shader.setLocalMatrix(fadeMatrix)
            canvas.drawRect(child.left.toFloat(), child.bottom.toFloat() - fadeLength, child.right.toFloat(), child.bottom.toFloat(), fadePaint)
        }
        canvas.restoreToCount(saveLayer)
        return drawChild
    }
}
