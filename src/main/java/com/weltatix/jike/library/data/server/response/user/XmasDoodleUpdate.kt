/*
 * Response model holding a single Timestamp field, kept through code shrinking by @Keep.
 */
package com.weltatix.jike.library.data.server.response.user

import androidx.annotation.Keep
import app.util.Timestamp

@Keep
data class XmasDoodleUpdate(
    val updatedAt: Timestamp
)
