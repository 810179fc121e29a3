/*
 * Answers device info queries from the dual-SIM library with the build manufacturer, model or SDK
 * level, and an empty string for any other key; thread callbacks are ignored.
 */
package app.sdk

import android.os.Build
import dualsim.common.PhoneInfoBridge

internal object PhoneInfoProvider : PhoneInfoBridge() {
    override fun onCalledOnThread(calledOnThread: Int, s: String?) = Unit

    override fun getInfo(key: String): Any = when (key) {
        "manufacturer" -> Build.MANUFACTURER
        "model" -> Build.MODEL
        "build_version" -> Build.VERSION.SDK_INT
        else -> ""
    }
}
