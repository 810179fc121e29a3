/*
 * Carries one flag telling whether content must be supplied.
 */
package com.weltatix.jike.library.data.server.meta.user

import androidx.annotation.Keep

@Keep
data class RespectValidate(
        val contentRequired: Boolean
)
