/*
 * Groups the search scope choices and the sort-by choices, each a list of items.
 */
package com.weltatix.jike.data.server.meta.dynamicconfig

import androidx.annotation.Keep

@Keep
data class DcSearchCondition(val scope: List<DcSearchConditionItem>, val sortBy: List<DcSearchConditionItem>)
