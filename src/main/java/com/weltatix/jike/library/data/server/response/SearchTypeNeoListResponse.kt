/*
 * Extends the list of TypeNeo items with an optional HighlightWord and toast text.
 */
package com.weltatix.jike.library.data.server.response

import androidx.annotation.Keep
import com.weltatix.jike.library.data.domain.ListResponse
import com.weltatix.jike.library.data.server.meta.HighlightWord
import com.weltatix.jike.library.data.server.meta.type.TypeNeo

@Keep
class SearchTypeNeoListResponse : ListResponse<TypeNeo>() {
    var highlightWord: HighlightWord? = null
        private set
    /**
     * Unlike highlightWord, any code may reassign this.
     */
    var toastMessage: String? = null
}
