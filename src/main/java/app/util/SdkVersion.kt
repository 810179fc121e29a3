/*
 * Compares a requested API level with Build.VERSION.SDK_INT; isSdkAtLeast is true when the device
 * level is equal or higher, so on level 28 isAtLeastP is true.
 */
package app.util

import android.os.Build

object SdkVersion {
    @JvmStatic
    fun isSdkVersion(version: Int): Boolean {
        return version == Build.VERSION.SDK_INT
    }

    @JvmStatic
    fun isSdkAtLeast(version: Int): Boolean {
        return version <= Build.VERSION.SDK_INT
    }

    @JvmStatic
    val isAtLeastM: Boolean get() = isSdkAtLeast(Build.VERSION_CODES.M)

    @JvmStatic
    val isAtLeastN: Boolean get() = isSdkAtLeast(Build.VERSION_CODES.N)

    @JvmStatic
    val isAtLeastO: Boolean get() = isSdkAtLeast(Build.VERSION_CODES.O)

    @JvmStatic
    val isAtLeastP: Boolean get() = isSdkAtLeast(Build.VERSION_CODES.P)

}
