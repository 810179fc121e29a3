/*
 * Immutable holder of a header's name, key and value, kept from shrinking.
 */
package com.weltatix.jike.data.server.meta.configs

import androidx.annotation.Keep

@Keep
data class ApiHeader(
    val name: String,
    val key: String,
    val value: String,
)
