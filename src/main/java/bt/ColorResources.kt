package bt

import android.content.Context
import io.belvinor.android.sdk.ktx.Units

/** Colour lookups in the spellings the live and topic screens call; colours go through [Units]. */
object ColorResources {
    @JvmStatic
    fun getColor(context: Context, id: Int): Int = Units.color(context, id)

    @JvmStatic
    fun color(context: Context, id: Int): Int = Units.color(context, id)
}
