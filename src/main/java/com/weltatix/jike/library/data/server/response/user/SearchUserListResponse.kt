/*
 * Binds a list of User search results with an optional HighlightWord that only this class can
 * assign.
 */
package com.weltatix.jike.library.data.server.response.user

import androidx.annotation.Keep
import com.weltatix.jike.library.data.domain.ListResponse
import com.weltatix.jike.library.data.server.meta.HighlightWord
import com.weltatix.jike.library.data.server.meta.user.User

@Keep
class SearchUserListResponse : ListResponse<User>() {
    var highlightWord: HighlightWord? = null
        private set
}
