/*
 * List response of topics from a search, adding an optional highlight word and a writable
 * isPrivate flag.
 */
package com.weltatix.jike.data.server.response.topic

import androidx.annotation.Keep
import com.weltatix.jike.core.domain.ListResponse
import com.weltatix.jike.data.server.meta.HighlightWord
import com.weltatix.jike.library.data.server.meta.topic.Topic

@Keep
class SearchTopicListResponse : ListResponse<Topic>() {
    var highlightWord: HighlightWord? = null
        private set
    var isPrivate = false
}
