package io.belvinor.android.sdk.ktx.dimen

import android.content.Context
import android.view.View
import io.belvinor.android.sdk.ktx.Units

/** The helpers under the class name that Java callers use. */
object ContextSizeKt {
    @JvmStatic fun dip(view: View, value: Int): Int = Units.dp(view.context, value.toFloat())
}
