/*
 * Holds optional url and picUrl, plus an optional map from string keys to Picture.
 */
package com.weltatix.jike.library.data.server.meta.configs

import androidx.annotation.Keep
import com.weltatix.jike.library.data.server.meta.Picture

@Keep
data class ImageConfigEntry(
    val url: String?,
    val picUrl: String?,
    val themes: Map<String, Picture>?
)
