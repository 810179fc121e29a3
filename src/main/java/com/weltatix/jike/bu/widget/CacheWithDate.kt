/*
 * Pairs a cache string with a date string, kept from removal by code shrinking.
 */
package com.weltatix.jike.bu.widget

import androidx.annotation.Keep

@Keep
data class CacheWithDate(
    val date: String,
    val cache: String
)
