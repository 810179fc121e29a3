/*
 * Kept data holder with a nullable url, a nullable picUrl and a themes map of Picture values keyed
 * by string.
 */
package com.weltatix.jike.library.data.server.meta.configs

import androidx.annotation.Keep
import com.weltatix.jike.library.data.server.meta.Picture

@Keep
data class CentralEntry(
        val url: String?,
        val picUrl: String?,
        val themes: Map<String, Picture>?
)
