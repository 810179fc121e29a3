/*
 * Data holder with a single silent flag, compared by value as a data class.
 */
package com.weltatix.jike.bu.web.hybrid.handler

import androidx.annotation.Keep

@Keep
data class SportRequest(
    val silent: Boolean
)
