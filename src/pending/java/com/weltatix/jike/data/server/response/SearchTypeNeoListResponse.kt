/*
 * List response of TypeNeo items with an optional HighlightWord and toast text.
 */
package com.weltatix.jike.data.server.response

import androidx.annotation.Keep

import com.weltatix.jike.core.domain.ListResponse
import com.weltatix.jike.data.server.meta.HighlightWord
import com.weltatix.jike.library.data.server.meta.type.TypeNeo

@Keep
class SearchTypeNeoListResponse : ListResponse<TypeNeo>() {
    var highlightWord: HighlightWord? = null
        /**
         * Read-only outside this class.
         */
        private set

    /**
     * Publicly writable and null unless set.
     */
    var toastMessage: String? = null
}
