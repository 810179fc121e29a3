/*
 * Wraps the recommendation feed endpoints as RxJava streams built through NetworkManager:
 * dismissing items or users, sending feedback, listing the main and horizontal recommend feeds,
 * and showing novice guide notifications. Dismissals build a parameter map from the item and a
 * root item, and user items add their reference and intro text. Both list calls change each
 * received response in place, removing UnknownTypeNeo entries from its data list before
 * subscribers see it. No state is kept between calls.
 */
package app.api

import app.debug.DebugSettings
import app.net.NetworkManager
import io.reactivex.Completable as CompletableStream
import io.reactivex.Observable
import com.weltatix.jike.library.data.domain.ServerResponse
import com.weltatix.jike.library.data.server.meta.type.TypeNeo
import com.weltatix.jike.library.data.server.meta.type.UnknownTypeNeo
import com.weltatix.jike.library.data.server.meta.user.User
import com.weltatix.jike.library.data.server.response.TypeNeoListResponse

object RecommendFeedApi {

    @JvmStatic
    fun dismissUser(user: User, rootItem: TypeNeo = user): Observable<Any> {
        return dismissFeedItem(user, rootItem, "USER")
    }

    @JvmStatic
    fun dismissFeedItem(item: TypeNeo, rootItem: TypeNeo = item, type: String? = null): Observable<Any> {
        val itemId: String?
        val itemType: String
        // Users use userId() and fall back to id() when it is null, while other items use id(). An
        // explicit type argument overrides the item's own type in both branches.
        if (item is User) {
            itemId = item.userId() ?: item.id()
            itemType = type ?: item.type()
        } else {
            itemId = item.id()
            itemType = type ?: item.type()
        }
        // readTrackInfo comes from rootItem, not item, so a user dismissed from inside another
        // card reports that card's tracking info; with the default both are the same object.
        val params = mutableMapOf<String, Any?>(
                "itemId" to itemId,
                "itemType" to itemType,
                "readTrackInfo" to rootItem.readTrackInfo
                        )
        if (item is User) {
            // Empty strings become null so the filterValues below drops them; e.g. ref "" with
            // briefIntro "hi" sends recommendReason but no ref.
            params["ref"] = if (item.ref.isNullOrEmpty()) null else item.ref
            params["recommendReason"] = if (item.briefIntro.isNullOrEmpty()) null else item.briefIntro
        }

        return NetworkManager.createTypedCall("/feedItem/dismiss", Any::class)
                .addParams(params.filterValues { it != null })
                .data()
    }

    @JvmStatic
    fun sendFeedback(payload: Any): CompletableStream {
        return NetworkManager.createTypedCall("/recommendFeed/feedback", ServerResponse::class)
                .addParam("payload", payload)
                .data()
                .ignoreElements()
    }

    /**
     * Removes entries from the response's own list and returns the same object; a null data list
     * leaves it unchanged.
     */
    private fun stripUnknownTypes(response: TypeNeoListResponse): TypeNeoListResponse {
        response.data()?.removeAll {
            it is UnknownTypeNeo
        }
        return response
    }

    fun listHorizontalRecommends(loadMoreKey: Any?): Observable<TypeNeoListResponse> {
        return NetworkManager.createTypedCall("/personalUpdate/listHorizontalRecommends", TypeNeoListResponse::class)
            .addParam("loadMoreKey", loadMoreKey)
            .data()
            .map {
                stripUnknownTypes(it)
            }
    }

    @JvmStatic
    fun listRecommendFeed(loadMoreKey: Any?, trigger: Boolean): Observable<TypeNeoListResponse> {
        // trigger is sent as "user" when true and "auto" when false.
        val call = NetworkManager.createTypedCall("/recommendFeed/list", TypeNeoListResponse::class)
                .addParam("loadMoreKey", loadMoreKey)
                .addParam("trigger", if (trigger) "user" else "auto")
        // Debug info is requested only when the debug setting asks for at least one info line.
        if (DebugSettings.showRecommendInfoLines > 0) {
            call.addParam("showDebugInfo", true)
        }
        //去掉未知类型的条目
        return call.data()
                .doOnNext { response ->
                    response.data()?.removeAll {
                        it is UnknownTypeNeo
                    }
                }
    }

    fun showNoviceGuideNotifications(): Observable<ServerResponse> {
        return NetworkManager.createTypedRequest("/noviceGuide/notifications/show", ServerResponse::class)
                .data()
    }

}
