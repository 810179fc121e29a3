/*
 * List response of OriginalPost items plus an optional HighlightWord.
 */
package com.weltatix.jike.data.server.response

import androidx.annotation.Keep

import com.weltatix.jike.core.domain.ListResponse
import com.weltatix.jike.data.server.meta.HighlightWord
import com.weltatix.jike.library.data.server.meta.type.message.OriginalPost

@Keep
class SearchOriginalPostListResponse : ListResponse<OriginalPost>() {
    var highlightWord: HighlightWord? = null
        /**
         * Only this class can assign it, and readers see null until it is set.
         */
        private set
}
