/*
 * Extends the list of OriginalPost items with an optional HighlightWord.
 */
package com.weltatix.jike.library.data.server.response

import androidx.annotation.Keep
import com.weltatix.jike.library.data.domain.ListResponse
import com.weltatix.jike.library.data.server.meta.HighlightWord
import com.weltatix.jike.library.data.server.meta.type.message.OriginalPost

@Keep
class SearchOriginalPostListResponse : ListResponse<OriginalPost>() {
    /**
     * Null by default; the private setter keeps code outside this class from changing it.
     */
    var highlightWord: HighlightWord? = null
        private set
}
