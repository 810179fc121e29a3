/*
 * Holds a latitude/longitude pair plus a coordType string that goes with them.
 */
package com.weltatix.jike.bu.web.hybrid.handler

import androidx.annotation.Keep

@Keep
data class HybridRequestLocation(
    val latitude: Double,
    val longitude: Double,
    val coordType: String
)
