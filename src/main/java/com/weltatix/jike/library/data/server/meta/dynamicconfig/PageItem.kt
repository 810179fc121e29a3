/*
 * Pairs a non-null title with a URL kept as a plain string.
 */
package com.weltatix.jike.library.data.server.meta.dynamicconfig

import androidx.annotation.Keep

@Keep
data class PageItem(
    val title: String,
    val url: String
)
