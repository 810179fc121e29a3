/*
 * Turns theme colors into usable values. toHexColor drops the alpha byte and prints six lowercase
 * hex digits, so 0xFF3366CC gives #3366cc. getPrimaryColor resolves colorPrimary from the
 * context's theme.
 */
package app.util

import android.content.Context
import android.util.TypedValue
import androidx.annotation.ColorRes
import app.theme.getColor
import com.weltatix.jike.library.utils.R

object ThemeColors {
    fun toHexColor(context: Context, @ColorRes id: Int): String {
        val color = getColor(context, id)
        return "#" + "%06x".format(color and 0x00ffffff)
    }

    fun getPrimaryColor(context: Context): Int {
        val value = TypedValue()
        context.theme.resolveAttribute(R.attr.colorPrimary, value, true)
        return value.data
    }
}
