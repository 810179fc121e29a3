/*
 * Holds two path strings; @Keep preserves its field names under shrinking.
 */
package com.weltatix.jike.data.server.meta.dynamicconfig

import androidx.annotation.Keep

@Keep
data class DcH5Paths(
    val personalCards: String,
    val accountCancellation: String,
)
