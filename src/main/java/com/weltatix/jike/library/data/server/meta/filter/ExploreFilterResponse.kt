/*
 * A list response whose items are ExploreFilter entries, typed through ListResponse.
 */
package com.weltatix.jike.library.data.server.meta.filter

import androidx.annotation.Keep
import com.weltatix.jike.library.data.domain.ListResponse

@Keep
class ExploreFilterResponse : ListResponse<ExploreFilter>()
