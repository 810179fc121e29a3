/*
 * Kept data class with one mutable url field; @Keep preserves it from shrinking.
 */
package io.belvinor.android.webview.jkhybrid

import androidx.annotation.Keep

@Keep
data class HybridOpenWebView(
    var url: String,
)
