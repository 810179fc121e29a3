/*
 * Holds an upload's key and URL; @Keep keeps it through code shrinking.
 */
package com.weltatix.jike.component.upload

import androidx.annotation.Keep

@Keep
data class UploadResult(
    val key: String,
    val url: String
)
