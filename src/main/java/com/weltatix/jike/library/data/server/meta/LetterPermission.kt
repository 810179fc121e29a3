package com.weltatix.jike.library.data.server.meta

import androidx.annotation.Keep

/**
 * Whether the user may write or reply; when not, [message] says why.
 */
@Keep
data class LetterPermission(
    val enabled: Boolean = false,
    val message: String? = null,
)
