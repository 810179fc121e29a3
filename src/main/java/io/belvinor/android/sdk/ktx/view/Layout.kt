package io.belvinor.android.sdk.ktx.view

import android.content.res.TypedArray
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import io.belvinor.android.sdk.ktx.Units
import view.doubleClick
import view.setRoundCorner
import view.updateMargin as setMargin

/** Updates the given margins; a null argument keeps that side. */
fun View.updateMargin(start: Int? = null, top: Int? = null, end: Int? = null, bottom: Int? = null) =
    setMargin(start, top, end, bottom)

fun View.updateMargins(start: Int? = null, top: Int? = null, end: Int? = null, bottom: Int? = null) =
    setMargin(start, top, end, bottom)

/** Sets all four margins. */
fun View.setMargins(margin: Int) = setMargin(margin, margin, margin, margin)

/** Sets width and height; with one argument the view becomes square. */
fun View.updateSize(width: Int, height: Int = width) {
    layoutParams = layoutParams.apply {
        this.width = width
        this.height = height
    }
}

fun View.setSize(width: Int, height: Int) = updateSize(width, height)

fun View.updateWidth(width: Int) {
    layoutParams = layoutParams.apply { this.width = width }
}

fun View.setScale(scale: Float) {
    scaleX = scale
    scaleY = scale
}

/** Sets the same padding on all four sides. */
fun View.padding(padding: Int) = setPadding(padding, padding, padding, padding)

/** Clips the view to a rounded rectangle of [radius] pixels. */
fun View.roundCorner(radius: Number) = setRoundCorner(radius.toFloat())

fun View.roundCorners(radius: Number) = setRoundCorner(radius.toFloat())

fun View.corner(radius: Number) = setRoundCorner(radius.toFloat())

/** [block] runs on a double tap; its result tells whether the tap was handled. */
fun View.onDoubleClick(block: () -> Boolean) = doubleClick(block)

inline fun View.useAttrs(attrs: AttributeSet?, styleable: IntArray, block: TypedArray.(TypedArray) -> Unit) =
    Units.useAttrs(context, attrs, styleable, 0, block)

object ViewUtils {
    /** Measures and lays out the view at its wanted size, at most [maxWidth] × [maxHeight]. */
    @JvmStatic
    fun fixSize(view: View, maxWidth: Int, maxHeight: Int) {
        view.measure(
            View.MeasureSpec.makeMeasureSpec(maxWidth, View.MeasureSpec.AT_MOST),
            View.MeasureSpec.makeMeasureSpec(maxHeight, View.MeasureSpec.AT_MOST)
        )
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
    }

    /** Draws the view into the bitmap that [createBitmap] makes for its size. */
    @JvmStatic
    fun drawToBitmap(view: View, createBitmap: (Int, Int) -> Bitmap): Bitmap {
        val bitmap = createBitmap(view.width, view.height)
        view.draw(Canvas(bitmap))
        return bitmap
    }
}
