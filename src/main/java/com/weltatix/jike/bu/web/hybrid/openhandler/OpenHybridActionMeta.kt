/*
 * Carries the calling open app's id and SDK version; @Keep shields it from code shrinking.
 */
package com.weltatix.jike.bu.web.hybrid.openhandler

import androidx.annotation.Keep

@Keep
data class OpenHybridActionMeta(
        val openAppId: String,
        val sdkVersion: String
)
