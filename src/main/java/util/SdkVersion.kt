/*
 * Compares the device's SDK level with a given API level, and isAndroid10OrLater applies that
 * check to Q.
 */
package util

import android.os.Build

/**
 * 判断SDK的版本
 */

object SdkVersion {

    /**
     * True when the running level equals or exceeds the argument.
     */
    fun isAtLeast(version: Int): Boolean {
        return Build.VERSION.SDK_INT >= version
    }

    fun isAndroid10OrLater(): Boolean {
        return isAtLeast(Build.VERSION_CODES.Q)
    }

}
