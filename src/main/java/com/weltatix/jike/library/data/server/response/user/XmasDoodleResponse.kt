/*
 * Holds doodle settings: whether drawing is allowed, length limit, fade duration, an optional
 * doodle and an optional disable reason.
 */
package com.weltatix.jike.library.data.server.response.user

import androidx.annotation.Keep

@Keep
data class XmasDoodleResponse(
    val isDrawable: Boolean,
    val lengthLimit: Int,
    val doodle: XmasDoodle?,
    val fadeDuration: Int,
    val disableReason: String?,
)
