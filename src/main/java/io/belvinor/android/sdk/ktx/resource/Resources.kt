/*
 * Gives a View form of the attribute reader, which uses no default style attribute, and a static
 * dp-to-pixel converter for Java callers.
 */
package io.belvinor.android.sdk.ktx.resource

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.View
import io.belvinor.android.sdk.ktx.Units


inline fun View.useAttrs(attrs: AttributeSet?, styleable: IntArray, block: TypedArray.(TypedArray) -> Unit) =
    Units.useAttrs(context, attrs, styleable, 0, block)

object DimensionExt {
    @JvmStatic
    fun dp2px(context: Context, dp: Int): Int = Units.dp(context, dp.toFloat())
}
