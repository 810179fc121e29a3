package com.weltatix.jike.lib.util

import app.util.AndroidUtil

/** Device checks of the older views. */
object DeviceUtils {

    /** Whether the app runs as a debuggable build. */
    @JvmStatic
    fun isDebugMode(): Boolean = AndroidUtil.isDebuggable()
}
