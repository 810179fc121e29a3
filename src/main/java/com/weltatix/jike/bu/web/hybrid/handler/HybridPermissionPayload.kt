/*
 * Data holder with a single non-null permission string, compared by value.
 */
package com.weltatix.jike.bu.web.hybrid.handler

import androidx.annotation.Keep

@Keep
data class HybridPermissionPayload(
    val permission: String
)
