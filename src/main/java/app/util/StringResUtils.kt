package app.util

import androidx.annotation.IdRes
import androidx.annotation.StringRes
import app.theme.getDimen

object StringResUtils {
    @JvmStatic
    fun getColorById(@IdRes id: Int): Int {
        return AppContext.app.getDimen(id)
    }

    @JvmStatic
    fun getStringById(@StringRes id: Int): String {
        return AppContext.app.getString(id)
    }

    @JvmStatic
    fun getFormattedString(@StringRes id: Int, vararg args: Any): String {
        // The spread passes each argument to the string resource's format placeholders.
        return AppContext.app.getString(id, *args)
    }
}
