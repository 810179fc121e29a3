/*
 * Carries a forceRefresh flag that defaults to false when not supplied.
 */
package com.weltatix.jike.bu.web.hybrid.handler

import androidx.annotation.Keep

@Keep
data class RequestHeader(
        val forceRefresh: Boolean = false
)
