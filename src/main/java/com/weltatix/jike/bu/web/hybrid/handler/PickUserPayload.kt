/*
 * Data holder with one nullable placeholder string, so readers must handle its absence.
 */
package com.weltatix.jike.bu.web.hybrid.handler

import androidx.annotation.Keep

@Keep
data class PickUserPayload(
    val placeholder: String?
)
