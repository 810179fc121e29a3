/*
 * Describes a toast with a required message, duration and isSticky flag; the other five fields may
 * be null.
 */
package com.weltatix.jike.bu.web.hybrid.handler

import androidx.annotation.Keep

@Keep
data class HybridToast(
    val message: String,
    val duration: Long,
    val status: String?,
    val position: String?,
    val title: String?,
    val actionTitle: String?,
    val size: String?,
    val isSticky: Boolean
)
