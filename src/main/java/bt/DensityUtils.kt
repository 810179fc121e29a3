package bt

import android.content.Context
import io.belvinor.android.sdk.ktx.Units

/** Dimension helpers in the spellings the live and topic screens call; sizes go through [Units]. */
object DensityUtils {
    @JvmStatic
    fun dpToPx(context: Context, dp: Float): Float = Units.dpF(context, dp)

    @JvmStatic
    fun dpToPx(context: Context, dp: Int): Int = Units.dp(context, dp.toFloat())

    /** The dimension resource's size in whole pixels. */
    @JvmStatic
    fun dimenToPx(context: Context, id: Int): Int = context.resources.getDimensionPixelSize(id)

    @JvmStatic
    fun dp2px(context: Context, dp: Int): Int = Units.dp(context, dp.toFloat())
}
