/*
 * One search option, pairing a key typed Any, so any value fits, with its text.
 */
package com.weltatix.jike.library.data.server.meta.dynamicconfig

import androidx.annotation.Keep

@Keep
data class DcSearchConditionItem(
    val key: Any,
    val text: String
)
