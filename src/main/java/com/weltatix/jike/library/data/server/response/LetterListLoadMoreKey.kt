/*
 * Three optional id strings, each null by default, compared by value as a data class.
 */
package com.weltatix.jike.library.data.server.response

import androidx.annotation.Keep

@Keep
data class LetterListLoadMoreKey(
        val minId: String? = null,
        val midId: String? = null,
        val maxId: String? = null
)
