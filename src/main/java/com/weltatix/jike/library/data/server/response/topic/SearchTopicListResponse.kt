/*
 * Binds a list of Topic search results with an optional HighlightWord and a mutable isPrivate flag
 * that defaults to false.
 */
package com.weltatix.jike.library.data.server.response.topic

import androidx.annotation.Keep
import com.weltatix.jike.library.data.domain.ListResponse
import com.weltatix.jike.library.data.server.meta.HighlightWord
import com.weltatix.jike.library.data.server.meta.topic.Topic

@Keep
class SearchTopicListResponse : ListResponse<Topic>() {
    var highlightWord: HighlightWord? = null
        private set
    var isPrivate: Boolean = false
}
