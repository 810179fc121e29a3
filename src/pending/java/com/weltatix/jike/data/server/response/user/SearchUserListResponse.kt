/*
 * List response of users from a search, plus an optional highlight word whose setter is private.
 */
package com.weltatix.jike.data.server.response.user

import androidx.annotation.Keep
import com.weltatix.jike.core.domain.ListResponse
import com.weltatix.jike.data.server.meta.HighlightWord
import com.weltatix.jike.library.data.server.meta.user.User

@Keep
class SearchUserListResponse : ListResponse<User>() {
    var highlightWord: HighlightWord? = null
        private set
}
