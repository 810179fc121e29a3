package io.belvinor.android.sdk.ktx

import android.content.Context
import android.content.res.TypedArray
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import kotlin.math.roundToInt

/**
 * The one implementation behind the SDK's resource and size helpers. The packages res, resource,
 * content, context, dimen, dimension, ui and size name these helpers in the spellings their callers
 * use and pass on to the functions here.
 */
object Units {
    @JvmStatic
    fun dpF(context: Context, dp: Float): Float = dp * context.resources.displayMetrics.density

    /** Rounds to the nearest pixel. */
    @JvmStatic
    fun dp(context: Context, dp: Float): Int = dpF(context, dp).roundToInt()

    @JvmStatic
    fun sp(context: Context, sp: Float): Int = (sp * context.resources.displayMetrics.scaledDensity).roundToInt()

    @JvmStatic
    fun color(context: Context, id: Int): Int = ContextCompat.getColor(context, id)

    @JvmStatic
    fun dimenPx(context: Context, id: Int): Int = context.resources.getDimensionPixelSize(id)

    @JvmStatic
    fun drawable(context: Context, id: Int): Drawable =
        ContextCompat.getDrawable(context, id) ?: throw IllegalArgumentException("invalid drawable id $id")

    /** Obtains the attributes, hands them to [block] as receiver and argument, and recycles them. */
    inline fun useAttrs(context: Context, attrs: AttributeSet?, styleable: IntArray, defStyleAttr: Int, block: TypedArray.(TypedArray) -> Unit) {
        val a = context.obtainStyledAttributes(attrs, styleable, defStyleAttr, 0)
        try {
            a.block(a)
        } finally {
            a.recycle()
        }
    }
}
