package io.belvinor.android.sdk.ktx.resource

import android.content.Context
import android.view.View
import io.belvinor.android.sdk.ktx.Units

/** The helpers under the class name that Java callers use. */
object ResourceExtensionsKt {
    @JvmStatic fun getColor(context: Context, id: Int): Int = Units.color(context, id)
}
