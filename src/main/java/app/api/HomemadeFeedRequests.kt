package app.api

import app.net.NetworkManager
import com.weltatix.jike.library.data.domain.ServerResponse
import com.weltatix.jike.library.data.server.meta.filter.ExploreFilter
import com.weltatix.jike.library.data.server.meta.filter.ExploreFilterResponse
import io.reactivex.Completable
import io.reactivex.Single

/**
 * The filter of the user's homemade feed (the care tab): which topics, people and keywords it
 * follows.
 */
object HomemadeFeedRequests {

    /** The user's filter; fails when the server has none to give. */
    fun fetchFilterList(): Single<ExploreFilter> =
        NetworkManager.createTypedRequest("/homemadeFeed/filter/list", ExploreFilterResponse::class)
            .data()
            .map { it.data.first() }
            .firstOrError()

    /** Asks whether an item ([type]: topic, user or keyword) may join the filter; fails if not. */
    fun checkHomemadeFilter(id: String, type: String): Completable =
        NetworkManager.createTypedCall("/homemadeFeed/filter/check", ServerResponse::class)
            .addParam("id", id)
            .addParam("type", type)
            .data()
            .ignoreElements()

    /** Saves the filter [id] (empty for a new one) with its topics, users and keywords. */
    fun upsertHomemadeFilter(id: String, topicIds: List<String>, userIds: List<String>, keywords: List<String>): Completable =
        NetworkManager.createTypedCall("/homemadeFeed/filter/upsert", ServerResponse::class)
            .addParam("id", id)
            .addParam("topicIds", topicIds)
            .addParam("userIds", userIds)
            .addParam("keywords", keywords)
            .data()
            .ignoreElements()
}
