/*
 * Pairs a parsed asset source with a file and a URL string.
 */
package com.weltatix.jike.bu.web

import androidx.annotation.Keep
import java.io.File

@Keep
data class AssetReleaseResult(
        val source: AssetSource,
        val file: File,
        val url: String
)
