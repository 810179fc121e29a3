package com.weltatix.jike.core.util

import android.os.Build

/**
 * Checks of the device's Android version.
 */
object VersionUtil {

    @JvmStatic
    fun isAtLeast(sdk: Int): Boolean = Build.VERSION.SDK_INT >= sdk

    /** TextView.setBreakStrategy exists from API 23. */
    @JvmStatic
    fun supportsBreakStrategy(): Boolean = isAtLeast(Build.VERSION_CODES.M)
}
