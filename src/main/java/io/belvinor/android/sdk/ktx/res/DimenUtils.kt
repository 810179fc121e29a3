/*
 * Gives static entry points for Java callers that convert dp to rounded pixels and read a
 * dimension resource's pixel size.
 */
package io.belvinor.android.sdk.ktx.res

import android.content.Context
import io.belvinor.android.sdk.ktx.Units

object DimenUtils {
    @JvmStatic
    fun dp2px(context: Context, dp: Float): Int = Units.dp(context, dp)
}

object ResourceUtils {
    @JvmStatic
    fun dimenPixelSize(context: Context, id: Int): Int = Units.dimenPx(context, id)
}
