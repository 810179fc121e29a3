/*
 * Binds a server reply carrying a list of FilterWord items. @Keep stops code shrinking from
 * removing or renaming the class.
 */
package com.weltatix.jike.library.data.server.response.filter

import androidx.annotation.Keep
import com.weltatix.jike.library.data.domain.ListResponse
import com.weltatix.jike.library.data.server.meta.filter.FilterWord

@Keep
class FilterWordResponse : ListResponse<FilterWord>()
