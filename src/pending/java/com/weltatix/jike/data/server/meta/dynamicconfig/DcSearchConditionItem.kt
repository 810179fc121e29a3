/*
 * Pairs a key of any type with the text shown for it.
 */
package com.weltatix.jike.data.server.meta.dynamicconfig

import androidx.annotation.Keep

@Keep
data class DcSearchConditionItem(val key: Any, val text: String)
