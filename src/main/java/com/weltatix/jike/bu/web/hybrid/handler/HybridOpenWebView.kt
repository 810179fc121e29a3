/*
 * Carries a URL to open and a flag that marks it as external.
 */
package com.weltatix.jike.bu.web.hybrid.handler

import androidx.annotation.Keep

@Keep
data class HybridOpenWebView(
        val url: String,
        val external: Boolean
)
