/*
 * Builds the app's topic-related server calls as RxJava Observables through NetworkManager, each
 * method filling request parameters and returning either the parsed response class or a value
 * taken out of it. Several request-style calls hand their Observable to RxBinder.unwrapDataOrError
 * or map out the data field, so callers get a Topic or a list rather than the wrapper. Only
 * changeSubscriptionStatus has a side effect: when its response arrives, it updates the topic's
 * shortcut flag or posts a ShortcutKey on BusManager. The object keeps no state between calls.
 */
package app.api

import android.content.Context
import android.text.TextUtils
import app.account2.AccountHelper
import app.common.BusManager
import app.limit.Limits
import app.logging.LogForest
import app.net.NetworkManager
import app.page.PageNameResolver
import app.rxlifecycle.RxBinder
import app.shortcut.ShortcutKey
import api.TopicOptions
import com.weltatix.jike.library.data.domain.ServerResponse
import com.weltatix.jike.library.data.server.meta.topic.SimilarTopic
import com.weltatix.jike.library.data.server.meta.topic.Topic
import com.weltatix.jike.library.data.server.meta.topic.TopicCategory
import com.weltatix.jike.library.data.server.response.TypeNeoListResponse
import com.weltatix.jike.library.data.server.response.topic.SimilarTopicListResponse
import com.weltatix.jike.library.data.server.response.topic.TopicCategoryResponse
import com.weltatix.jike.library.data.server.response.topic.TopicListResponse
import com.weltatix.jike.library.data.server.response.topic.TopicResponse
import io.reactivex.Observable
import kotlin.reflect.KClass

object TopicApi {
    // status: 0 unsubscribes, any other value subscribes, 2 also enables push
    @JvmStatic
    fun changeSubscriptionStatus(context: Context, topic: Topic, status: Int, actionNonce: String? = null): Observable<ServerResponse> {
        // Logs the topic's ref fields before the request is built.
        LogForest.log("topic ref ${topic.ref} refRemark ${topic.refRemark}")
        // The status maps to two flags: 0 sends subscribed=false and push=false, 1 sends true and
        // false, and 2 sends true and true. Both page names come from the same context, and the
        // second lookup passes true.
        return NetworkManager.createTypedCall("/users/topics/changeSubscriptionStatus", ServerResponse::class)
                .param("topicObjectId", topic.id)
                .param("ref", topic.ref)
                .param("refRemark", topic.refRemark)
                .param("actionNonce", actionNonce)
                .param("subscribed", status != 0)
                .param("push", status == 2)
                .param("readTrackInfo", topic.readTrackInfo)
                .param("currentPageName", PageNameResolver.pageNameFromContext(context).name)
                .param("sourcePageName", PageNameResolver.pageNameFromContext(context, true).name)
                .data()
                .doOnNext { onSubscriptionChanged(status, topic, it) }
    }

    /**
     * Runs inside doOnNext, so it fires once for each emitted response, before downstream
     * observers see it. The response itself is not read. For example, status 1 with
     * subscribedStatusRawValue 0 compares false with true and posts the key. Status 0 with raw
     * value 0 and no shortcut does nothing.
     */
    private fun onSubscriptionChanged(status: Int, topic: Topic, response: ServerResponse) {
        // Unsubscribing a topic that is in shortcuts takes only this branch: the topic leaves the
        // shortcuts, and the shortcut lists are told so.
        if (status == 0 && topic.inShortcuts) {
            // Mutates the Topic instance the caller passed in, so the caller's object loses its
            // shortcut flag too.
            topic.inShortcuts = false
            ShortcutsApi.notifyTopicChanged(topic)
        } else if ((topic.subscribedStatusRawValue != 0) != (status != 0)) {
            // subscription state differs from the topic's one: notify listeners
            BusManager.post(ShortcutKey(null, ShortcutsApi.SHORTCUTS_KEY))
        }
    }

    @JvmStatic
    fun listTabFeed(tab: String, topicId: String, priors: String?, loadMoreKey: Any?): Observable<TypeNeoListResponse> {
        // The tab is placed in the path, so a tab of "hot" requests "/topics/tabs/hot/feed".
        return NetworkManager.createTypedCall(String.format("/topics/tabs/%s/feed", tab), TypeNeoListResponse::class)
                .param("topicId", topicId)
                .param("priors", priors)
                .param("loadMoreKey", loadMoreKey)
                .data()
    }

    @JvmStatic
    fun getTopic(topicId: String): Observable<Topic> {
        // Wraps the single id in a TopicOptions so the request goes through fetchTopic.
        val options = TopicOptions.createBuilder()
                .topicIds(listOf(topicId)).build()
        return fetchTopic(options)
    }

    @JvmStatic
    fun fetchTopic(options: TopicOptions): Observable<Topic> {
        // topicIds!![0] throws when topicIds is null or empty, and it does so while the call is
        // being built. Only the first id is sent. An empty ref is sent as null.
        return RxBinder.unwrapDataOrError(NetworkManager
                .createTypedRequest("/topics/get", TopicResponse::class)
                .param("id", options.topicIds!![0])
                .param("ref", if (!TextUtils.isEmpty(options.ref)) options.ref else null)
                .data())
    }

    @JvmStatic
    fun getTopicDetail(topicId: String, extras: Map<String, String>): Observable<Topic> {
        // The extras are added after the id, so the caller can pass any extra query keys.
        return RxBinder.unwrapDataOrError(NetworkManager
                .createTypedRequest("/topics/getDetail", TopicResponse::class)
                .param("id", topicId)
                .params(extras)
                .data())
    }

    @JvmStatic
    fun <T : Any> listCommonTopics(clazz: KClass<T>, username: String?, limit: Int?, loadMoreKey: Any?): Observable<T> {
        return NetworkManager
                .createTypedCall("/topics/listCommonTopics", clazz)
                .param("username", username)
                .param("limit", limit)
                .param("loadMoreKey", loadMoreKey)
                .data()
    }

    @JvmStatic
    fun <T : Any> listCreatedCustomTopics(clazz: KClass<T>, limit: Int?, loadMoreKey: Any?): Observable<T> {
        return NetworkManager.createTypedCall("/customTopics/custom/listCreated", clazz)
                .param("loadMoreKey", loadMoreKey)
                .param("limit", limit)
                .data()
    }

    @JvmStatic
    fun listInvolvedUsers(topicId: String, loadMoreKey: Any?): Observable<TypeNeoListResponse> {
        return NetworkManager
                .createTypedCall("/topics/listInvolvedUsers", TypeNeoListResponse::class)
                .param("topicId", topicId)
                .param("loadMoreKey", loadMoreKey)
                .data()
    }

    @JvmStatic
    fun listSubscribedTopicsForCurrentUser(loadMoreKey: Any?): Observable<TopicListResponse> {
        // Uses the same endpoint as listSubscribedTopics. The username here is the signed-in
        // account's id, and two flags are added as the string "true".
        return NetworkManager.createTypedCall("/topics/listSubscribed", TopicListResponse::class)
                .param("limit", Limits.getDefaultLimit())
                .param("username", AccountHelper.instance.me.id())
                .param("loadMoreKey", loadMoreKey)
                .param("includeRecentPost", "true")
                .param("filterShortcuts", "true")
                .data()
    }

    @JvmStatic
    fun listRecommendedTopics(params: HashMap<String, Any?>): Observable<TypeNeoListResponse> {
        return NetworkManager
                .createTypedCall("/topics/listRecommendedTopicsForUserPostV2", TypeNeoListResponse::class)
                .params(params)
                .data()
    }

    @JvmStatic
    fun listSubscribedTopics(username: String, loadMoreKey: Any?): Observable<TopicListResponse> {
        return NetworkManager
                .createTypedCall("/topics/listSubscribed", TopicListResponse::class)
                .param("limit", Limits.getDefaultLimit())
                .param("username", username)
                .param("loadMoreKey", loadMoreKey)
                .data()
    }

    @JvmStatic
    fun listTopicCategories(): Observable<MutableList<TopicCategory>> {
        // Emits only the category list from the response's data field.
        return NetworkManager
                .createTypedRequest("/topics/discovery/listTabs", TopicCategoryResponse::class)
                .data()
                .map { it.data }
    }

    @JvmStatic
    fun listDiscoveryTopics(type: String, loadMoreKey: Any?): Observable<TopicListResponse> {
        return NetworkManager
                .createTypedCall("/topics/discovery/listTopics", TopicListResponse::class)
                .param("type", type)
                .param("loadMoreKey", loadMoreKey)
                .data()
    }

    @JvmStatic
    fun listUserTopics(options: TopicOptions): Observable<MutableList<Topic>> {
        // categoryId is sent only when there are no topicIds and it is nonzero. For example, null
        // topicIds with categoryId 3 sends 3, while categoryId 0 or any topicIds list sends null.
        return NetworkManager.createTypedCall("/users/topics/list", TopicListResponse::class)
                .param("limit", options.limit)
                .param("skip", options.skip)
                .param("ref", options.ref)
                .param("topicIds", options.topicIds)
                .param("categoryId", if (options.topicIds == null && options.categoryId != 0) options.categoryId else null)
                .data()
                .map { it.data }
    }

    @JvmStatic
    fun getSimilarTopic(topicId: String, excluded: String): Observable<SimilarTopic> {
        // Asks for a single similar topic. The filter drops a response with empty data, so the
        // Observable then emits nothing instead of failing on data[0].
        return NetworkManager.createTypedRequest("/topics/listSimilarTopics", SimilarTopicListResponse::class)
                .param("id", topicId)
                .param("excluded", excluded)
                .param("count", 1)
                .data()
                .filter { it.data.isNotEmpty() }
                .map { it.data[0] }
    }
}
