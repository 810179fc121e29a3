package com.weltatix.jike.library.data.server.meta.dynamicconfig

import androidx.annotation.Keep

@Keep
data class DcLinkParser(
        /**
         * URL patterns that should be opened in the built-in WebView
         */
        val useWebview: List<String>
)
