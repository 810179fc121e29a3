/*
 * List response of UgcMessage items plus an optional HighlightWord.
 */
package com.weltatix.jike.data.server.response.message

import androidx.annotation.Keep

import com.weltatix.jike.core.domain.ListResponse
import com.weltatix.jike.data.server.meta.HighlightWord
import com.weltatix.jike.library.data.server.meta.type.message.UgcMessage

@Keep
class SearchMessageListResponse : ListResponse<UgcMessage>() {
    var highlightWord: HighlightWord? = null
        /**
         * Settable only inside this class, while reading is public.
         */
        private set
}
