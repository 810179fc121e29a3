/*
 * Collects the search endpoints. Each method takes a UrlBuilder holding the search options, plus
 * an optional loadMoreKey, and returns a typed response Observable built by NetworkManager. Most
 * methods send the builder's keywords and the loadMoreKey. Some also send its topic or type. The
 * builder's collection flag, together with an explicit flag in searchMessages, picks which
 * endpoint URL is called. The same "/collections/search" path is read as three different response
 * types, depending on the calling method. @JvmStatic exposes every method as a static method to
 * Java callers.
 */
package app.api

import highlight.UrlBuilder
import app.net.NetworkManager
import app.rxlifecycle.unwrapData
import com.weltatix.jike.library.data.server.meta.SearchRelatedSuggestion
import com.weltatix.jike.library.data.server.response.SearchOriginalPostListResponse
import com.weltatix.jike.library.data.server.response.SearchRelatedSuggestionResponse
import com.weltatix.jike.library.data.server.response.SearchTypeNeoListResponse
import com.weltatix.jike.library.data.server.response.message.SearchMessageListResponse
import com.weltatix.jike.library.data.server.response.topic.SearchTopicListResponse
import com.weltatix.jike.library.data.server.response.user.SearchUserListResponse
import io.reactivex.Observable

object SearchApi {
    @JvmStatic
    fun searchIntegrated(searchOption: UrlBuilder, loadMoreKey: Any?): Observable<SearchTypeNeoListResponse> {
        return NetworkManager.createTypedCall("/search/integrate", SearchTypeNeoListResponse::class)
                .param("keywords", searchOption.keywords)
                .param("loadMoreKey", loadMoreKey)
                .call()
    }

    @JvmStatic
    fun searchRelatedKeywords(keyword: String): Observable<List<SearchRelatedSuggestion>> {
        return NetworkManager.createTypedRequest("/related/keywordTip", SearchRelatedSuggestionResponse::class)
                .param("keyword", keyword)
                .call()
                .unwrapData()
    }

    @JvmStatic
    fun searchCollections(searchOption: UrlBuilder, loadMoreKey: Any?): Observable<SearchTypeNeoListResponse> {
        return NetworkManager.createTypedCall("/collections/search", SearchTypeNeoListResponse::class)
                .param("keywords", searchOption.keywords)
                .param("loadMoreKey", loadMoreKey)
                .call()
    }

    @JvmStatic
    fun searchTopics(searchOption: UrlBuilder, loadMoreKey: Any?): Observable<SearchTopicListResponse> {
        // onlyUserPostEnabled is always sent as true. searchTopicsOfType calls the same path
        // without this flag.
        return NetworkManager.createTypedCall("/users/topics/search", SearchTopicListResponse::class)
                .param("onlyUserPostEnabled", true)
                .param("keywords", searchOption.keywords)
                .param("loadMoreKey", loadMoreKey)
                .call()
    }

    @JvmStatic
    fun searchUsersForMention(searchOption: UrlBuilder, loadMoreKey: Any?): Observable<SearchUserListResponse> {
        return NetworkManager.createTypedCall("/mentions/searchUser", SearchUserListResponse::class)
                .param("keywords", searchOption.keywords)
                .param("loadMoreKey", loadMoreKey)
                .call()
    }

    @JvmStatic
    fun searchMessages(searchOption: UrlBuilder, loadMoreKey: Any?, topicMessages: Boolean): Observable<SearchMessageListResponse> {
        // The branches are checked in order, so topicMessages takes priority. For example,
        // topicMessages=true with collection=true still calls "/search/topicMessages". Only when
        // topicMessages is false does collection=true select "/collections/search". When both are
        // false, "/messages/search" is used.
        val url = when {
            topicMessages -> "/search/topicMessages"
            searchOption.collection -> "/collections/search"
            else -> "/messages/search"
        }
        return NetworkManager.createTypedCall(url, SearchMessageListResponse::class)
                .param("keywords", searchOption.keywords)
                .param("loadMoreKey", loadMoreKey)
                .param("topic", searchOption.topic)
                .call()
    }

    @JvmStatic
    fun searchPersonalPosts(searchOption: UrlBuilder, loadMoreKey: Any?): Observable<SearchTypeNeoListResponse> {
        return NetworkManager.createTypedCall("/search/personalPosts", SearchTypeNeoListResponse::class)
                .param("keywords", searchOption.keywords)
                .param("loadMoreKey", loadMoreKey)
                .call()
    }

    @JvmStatic
    fun searchTopicsOfType(searchOption: UrlBuilder, loadMoreKey: Any?): Observable<SearchTopicListResponse> {
        // With collection set, only topics the user subscribes to are searched. Both paths also
        // receive the builder's type.
        val url = if (searchOption.collection) {
            "/users/topics/searchSubscribed"
        } else {
            "/users/topics/search"
        }
        return NetworkManager.createTypedCall(url, SearchTopicListResponse::class)
                .param("type", searchOption.type)
                .param("keywords", searchOption.keywords)
                .param("loadMoreKey", loadMoreKey)
                .call()
    }

    @JvmStatic
    fun searchUserPosts(searchOption: UrlBuilder, scope: Any, sortBy: Any, loadMoreKey: Any?): Observable<SearchOriginalPostListResponse> {
        val url = if (searchOption.collection) {
            "/collections/search"
        } else {
            "/search/userPosts"
        }
        return NetworkManager.createTypedCall(url, SearchOriginalPostListResponse::class)
                .param("keywords", searchOption.keywords)
                .param("loadMoreKey", loadMoreKey)
                .param("topic", searchOption.topic)
                .param("scope", scope)
                .param("sortBy", sortBy)
                .call()
    }

    @JvmStatic
    fun searchUsers(searchOption: UrlBuilder, loadMoreKey: Any?): Observable<SearchUserListResponse> {
        return NetworkManager.createTypedCall("/users/searchUser", SearchUserListResponse::class)
                .param("keywords", searchOption.keywords)
                .param("loadMoreKey", loadMoreKey)
                .call()
    }

    @JvmStatic
    fun searchWatchCandidates(searchOption: UrlBuilder, loadMoreKey: Any?): Observable<SearchUserListResponse> {
        return NetworkManager.createTypedCall("/watchCandidates/searchUser", SearchUserListResponse::class)
                .param("keywords", searchOption.keywords)
                .param("loadMoreKey", loadMoreKey)
                .call()
    }

}
