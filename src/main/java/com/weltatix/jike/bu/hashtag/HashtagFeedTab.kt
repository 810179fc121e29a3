/*
 * Maps each hashtag feed tab key, "square" or "hot", to the API call that lists its posts and the
 * page name for that tab.
 */
package com.weltatix.jike.bu.hashtag

import app.api.OriginalPostApi
import com.ralrero.jike.proto.PageName
import com.weltatix.jike.library.data.server.response.TypeNeoListResponse
import io.reactivex.Observable

class HashtagFeedTab(val api: (String, Any?) -> Observable<TypeNeoListResponse>, val pageName: PageName) {
    companion object {
        /**
         * A lookup by any other key returns null from this map.
         */
        val tabs = mapOf(
                "square" to HashtagFeedTab(OriginalPostApi::listHashtagSquarePosts, PageName.HASHTAG_DETAIL_POSTS),
                "hot" to HashtagFeedTab(OriginalPostApi::listHashtagHotPosts, PageName.HASHTAG_DETAIL_HOT)
        )
    }
}
