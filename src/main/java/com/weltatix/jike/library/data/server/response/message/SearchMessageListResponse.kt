/*
 * Binds a list of UgcMessage search results plus an optional HighlightWord.
 */
package com.weltatix.jike.library.data.server.response.message

import androidx.annotation.Keep
import com.weltatix.jike.library.data.domain.ListResponse
import com.weltatix.jike.library.data.server.meta.HighlightWord
import com.weltatix.jike.library.data.server.meta.type.message.UgcMessage

@Keep
class SearchMessageListResponse : ListResponse<UgcMessage>() {
    /**
     * Callers can read this, but the private setter keeps code outside the class from changing it.
     * Null means no highlight was set.
     */
    var highlightWord: HighlightWord? = null
        private set
}
