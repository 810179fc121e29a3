package com.weltatix.jike.core.util

import android.os.Build

/** Written for this project from its caller (the debug build list): which Android release the phone runs. */
object SystemVersion {

    @JvmStatic
    fun isOreoOrLater(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
}
