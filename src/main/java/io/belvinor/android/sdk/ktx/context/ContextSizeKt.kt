package io.belvinor.android.sdk.ktx.context

import android.content.Context
import android.view.View
import io.belvinor.android.sdk.ktx.Units

/** The helpers under the class name that Java callers use. */
object ContextSizeKt {
    @JvmStatic fun dpToPx(context: Context, value: Int): Int = Units.dp(context, value.toFloat())
    @JvmStatic fun dip(context: Context, value: Float): Int = Units.dp(context, value)
}
