/*
 * Describes one named header as a key with its value.
 */
package com.weltatix.jike.library.data.server.meta.configs

import androidx.annotation.Keep

@Keep
data class ApiEnvHeader(
    val name: String,
    val key: String,
    val value: String
)
