/*
 * Holds one doodle's picture URL, its creation Timestamp and a sigh value.
 */
package com.weltatix.jike.library.data.server.response.user

import androidx.annotation.Keep
import app.util.Timestamp

@Keep
data class XmasDoodle(
    val picUrl: String,
    val createdAt: Timestamp,
    val sigh: Int,
)
