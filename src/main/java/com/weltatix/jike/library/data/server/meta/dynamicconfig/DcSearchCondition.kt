/*
 * Holds the two option lists, scope and sort order, offered for search.
 */
package com.weltatix.jike.library.data.server.meta.dynamicconfig

import androidx.annotation.Keep

@Keep
data class DcSearchCondition(
    val scope: List<DcSearchConditionItem>,
    val sortBy: List<DcSearchConditionItem>
)
