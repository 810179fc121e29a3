package io.belvinor.android.sdk.ktx.res

import android.content.Context
import android.view.View
import io.belvinor.android.sdk.ktx.Units

/** The helpers under the class name that Java callers use. */
object ContextColorKt {
    @JvmStatic fun color(context: Context, id: Int): Int = Units.color(context, id)
}
