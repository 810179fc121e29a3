/*
 * Data holder with one granted flag; data class equality compares only that flag.
 */
package com.weltatix.jike.bu.web.hybrid.handler

import androidx.annotation.Keep

@Keep
data class HybridPermissionResult(
    val granted: Boolean
)
