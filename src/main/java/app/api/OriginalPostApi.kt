/*
 * Wraps post-related server calls: paged lists keyed by a load-more key, moderation actions, link
 * extraction and post creation. Moderation actions come in pairs. A public confirm method shows a
 * confirmation dialog on the current top activity and flatMaps the boolean answer into a private
 * method. That method either sends the request or returns an empty Observable. sendOriginalPost
 * fills one mutable map in order with the post's parameters and then its location parameters, and
 * finally sends it to the create or edit endpoint. Location comes from LocationApi.location2, and
 * failures are turned into an empty map so a post can still be sent.
 */
package app.api

import app.common.BusManager
import app.message.MessageHolder
import app.net.NetworkManager
import app.post.compose.SendPostTracer
import app.post.compose.SendingPostManager
import app.rxlifecycle.unwrapData
import app.share10.ShareHost
import com.weltatix.jike.bu.personalupdate.domain.SendingOriginalPost
import com.weltatix.jike.library.data.domain.ServerResponse
import com.weltatix.jike.library.data.server.meta.LinkInfo
import com.weltatix.jike.library.data.server.meta.type.message.OriginalPost
import com.weltatix.jike.library.data.server.meta.type.message.Repost
import com.weltatix.jike.library.data.server.meta.type.message.UgcMessage
import com.weltatix.jike.library.data.server.response.LinkInfoResponse
import com.weltatix.jike.library.data.server.response.OriginalPostResponse
import com.weltatix.jike.library.data.server.response.PoiOriginalPostResponse
import com.weltatix.jike.library.data.server.response.TypeNeoListResponse
import com.weltatix.jike.library.data.server.response.message.MessageListResponse
import com.weltatix.jike.library.data.server.response.message.MessagePrivateResponse
import com.weltatix.jike.library.data.server.response.originalpost.CreatePostSuggestionResponse
import com.weltatix.jike.library.data.server.response.user.PersonalGalleryResponse
import com.weltatix.jike.library.utils.arch.AppLifecycle
import com.weltatix.jike.util.showDoubleCheckObs
import io.reactivex.Observable
import io.reactivex.ObservableSource

object OriginalPostApi {

    @JvmStatic
    fun listPoiPosts(poiId: String, lmk: Any?): Observable<PoiOriginalPostResponse> {
        // lmk is sent as given, unlike LocationApi.searchPoisAround, which normalizes it first.
        return NetworkManager
                .createTypedCall("/poiPosts/list", PoiOriginalPostResponse::class)
                .addParam("poiId", poiId)
                .addParam("loadMoreKey", lmk)
                .dataObs()
    }

    @JvmStatic
    fun listDraftSuggestions(params: Map<String, Any>): Observable<CreatePostSuggestionResponse> {
        // The caller's map is sent as-is; nothing here adds or checks keys.
        return NetworkManager
                .createTypedCall("/originalPosts/listDraftSuggestions", CreatePostSuggestionResponse::class)
                .addParams(params)
                .dataObs()
    }

    fun confirmUnfeature(message: UgcMessage): Observable<ServerResponse> {
        // topActivity is force-unwrapped, so calling this with no activity on top throws before
        // any dialog is shown.
        return AppLifecycle.topActivity!!
                .showDoubleCheckObs("确定要取消精选吗？", "确认")
                .flatMap { unfeature(message, it) }
    }

    private fun unfeature(message: UgcMessage, result: Boolean): ObservableSource<ServerResponse> {
        // A declined dialog yields an empty Observable. Subscribers then see completion without
        // any ServerResponse, and no request is made.
        return if (result) {
            NetworkManager
                    .createTypedCall("/originalPosts/unfeature", ServerResponse::class)
                    .addParam("id", message.id)
                    .dataObs()
        } else {
            Observable.empty()
        }
    }

    @JvmStatic
    fun confirmPublishToTopic(message: UgcMessage): Observable<ServerResponse> {
        return AppLifecycle.topActivity!!
                .showDoubleCheckObs("确定要精选该内容吗？", "确认")
                .flatMap { publishToTopic(message, it) }
    }

    private fun publishToTopic(message: UgcMessage, result: Boolean): ObservableSource<ServerResponse> {
        // Same confirm-then-call shape as unfeature; only the endpoint differs.
        return if (result) {
            NetworkManager
                    .createTypedCall("/originalPosts/publishToTopic", ServerResponse::class)
                    .addParam("id", message.id)
                    .dataObs()
        } else {
            Observable.empty()
        }
    }

    @JvmStatic
    fun extractLinkInfo(link: String): Observable<LinkInfo> {
        return NetworkManager
                .createTypedCall("/readability/extract", LinkInfoResponse::class)
                .addParam("link", link)
                .dataObs()
                .unwrapData()
    }

    @JvmStatic
    fun sendOriginalPost(sendingPost: SendingOriginalPost): Observable<OriginalPost> {
        return Observable
                .just(HashMap<String, Any>())
                .flatMap { rootParams -> sendingPost.getParamsObs().map { rootParams.also { root -> root.putAll(it) } } }
                .flatMap { rootparams ->
                    SendingPostManager.updateProgress(ShareHost.UploadKind.POST_UPLOAD, -1f)
                    // getLocationParams already replaces location errors with an empty map, so the
                    // chain continues to the request without coordinates.
                    this.getLocationParams()
                            .doOnSubscribe { SendPostTracer.logLocateStart() }
                            .doOnNext { SendPostTracer.logLocateSuccess(it) }
                            .doOnError { SendPostTracer.logLocateFailure(it) }
                            .map { rootparams.also { root -> root.putAll(it) } }
                }
                .flatMap { params ->
                    var api = "/originalPosts/create"
                    // Edit mode switches to the edit endpoint; the parameter map is sent the same
                    // way to both.
                    if (sendingPost.isEditMode) api = "/originalPosts/edit"
                    NetworkManager
                            .createTypedCall(api, OriginalPostResponse::class)
                            .addParams(params)
                            .dataObs()
                            .unwrapData()
                            .doOnSubscribe { SendPostTracer.logSubmit(params) }
                }
    }

    @JvmStatic
    fun confirmSuppress(message: UgcMessage): Observable<ServerResponse> {
        return AppLifecycle.topActivity!!
                .showDoubleCheckObs("确定把该内容置底吗？", "确认")
                .flatMap { suppress(message, it) }
    }

    private fun suppress(message: UgcMessage, result: Boolean): ObservableSource<ServerResponse> {
        return if (result) {
            NetworkManager
                    .createTypedCall("/originalPosts/suppress", ServerResponse::class)
                    .addParam("id", message.id)
                    .dataObs()
                    .doOnNext { BusManager.post(MessageHolder(message)) }
        } else {
            Observable.empty()
        }
    }

    @JvmStatic
    fun confirmUnsuppress(message: UgcMessage): Observable<ServerResponse> {
        return AppLifecycle.topActivity!!
                .showDoubleCheckObs("确定取消置底吗？", "确认")
                .flatMap { unsuppress(message, it) }
    }

    private fun unsuppress(message: UgcMessage, result: Boolean): ObservableSource<ServerResponse> {
        return if (result) {
            // Unlike suppress, no bus event is posted after success.
            NetworkManager
                    .createTypedCall("/originalPosts/unsuppress", ServerResponse::class)
                    .addParam("id", message.id)
                    .dataObs()
        } else {
            Observable.empty()
        }
    }

    fun confirmUnrecommend(message: UgcMessage): Observable<ServerResponse> {
        return AppLifecycle.topActivity!!
                .showDoubleCheckObs("确定要退出推荐吗？", "确认")
                .flatMap { unrecommend(message, it) }
    }

    private fun unrecommend(message: UgcMessage, result: Boolean): ObservableSource<ServerResponse> {
        return if (result) {
            NetworkManager
                    .createTypedCall("/originalPosts/unrecommend", ServerResponse::class)
                    .addParam("id", message.id)
                    .dataObs()
        } else {
            Observable.empty()
        }
    }

    /**
     * The picture is identified by postId together with the key sent as pictureKey. The result is
     * typed as Any.
     */
    fun kickFromGallery(postId: String, key: String): Observable<Any> {
        return NetworkManager
                .createTypedCall("/originalPosts/kickFromGallery", Any::class)
                .addParam("postId", postId)
                .addParam("pictureKey", key)
                .dataObs()
    }

    // Location fields for a post; an empty map when the location cannot be obtained
    fun getLocationParams(): Observable<Map<String, String>> {
        // Coordinates are sent as separate decimal strings: longitude 116.4 becomes "116.4".
        // LocationApi instead sends one combined "longitude,latitude" string.
        return LocationApi.location2
                .map { loc ->
                    mapOf(
                            "lng" to loc.longitude.toString(),
                            "lat" to loc.latitude.toString(),
                            "coordType" to loc.coordType
                    )
                }
                .onErrorReturn { emptyMap() }
    }

    @JvmStatic
    fun confirmHide(message: UgcMessage): Observable<ServerResponse> {
        return AppLifecycle.topActivity!!
                .showDoubleCheckObs("隐藏为内部权限，用于内容审核，请谨慎使用。确定把该内容隐藏吗？", "确认")
                .flatMap { hide(message, it) }
    }

    private fun hide(message: UgcMessage, result: Boolean): ObservableSource<ServerResponse> {
        return if (result) {
            // Reposts and original posts use separate hide endpoints; any other UgcMessage subtype
            // goes to the original-post endpoint.
            val api = if (message is Repost) "/reposts/hide" else "/originalPosts/hide"
            NetworkManager.createTypedCall(api, ServerResponse::class)
                    .addParam("id", message.id)
                    .dataObs()
                    .doOnNext { BusManager.post(MessageHolder(message)) }
        } else {
            Observable.empty()
        }
    }

    fun listEditRecords(id: String, lmk: Any?): Observable<MessageListResponse> {
        // Built with createCall and a Java class rather than createTypedCall; the id and load-more
        // parameters follow the same paging pattern.
        return NetworkManager.createCall("/originalPosts/listEditRecords", MessageListResponse::class.java)
                .addParam("id", id)
                .addParam("loadMoreKey", lmk)
                .dataObs()
    }

    fun listGalleryPosts(username: String, lmk: Any?): Observable<PersonalGalleryResponse> {
        return NetworkManager
                .createTypedCall("/originalPosts/listForGallery", PersonalGalleryResponse::class)
                .addParam("username", username)
                .addParam("loadMoreKey", lmk)
                .dataObs()
    }

    fun listHashtagHotPosts(id: String, lmk: Any?): Observable<TypeNeoListResponse> {
        // The id is sent as hashtagId; the hot and square lists differ only by endpoint.
        return NetworkManager.createTypedCall("/originalPosts/listHashtagHotPosts", TypeNeoListResponse::class)
                .addParam("hashtagId", id)
                .addParam("loadMoreKey", lmk)
                .dataObs()
    }

    fun listHashtagSquarePosts(id: String, lmk: Any?): Observable<TypeNeoListResponse> {
        return NetworkManager.createTypedCall("/originalPosts/listHashtagSquarePosts", TypeNeoListResponse::class)
                .addParam("hashtagId", id)
                .addParam("loadMoreKey", lmk)
                .dataObs()
    }

    fun sponsorHide(message: UgcMessage): Observable<MessagePrivateResponse> {
        // Chooses the endpoint by Repost the same way as hide, but shows no confirmation dialog
        // and posts no bus event.
        val api = if (message is Repost) "/reposts/sponsor/hide" else "/originalPosts/sponsor/hide"
        return NetworkManager
                .createCall(api, MessagePrivateResponse::class.java)
                .addParam("id", message.id())
                .dataObs()
    }

    fun sponsorRecover(message: UgcMessage): Observable<MessagePrivateResponse> {
        // Reverses sponsorHide with the same endpoint choice; here the request goes through
        // createTypedCall.
        val api = if (message is Repost) "/reposts/sponsor/recover" else "/originalPosts/sponsor/recover"
        return NetworkManager
                .createTypedCall(api, MessagePrivateResponse::class)
                .addParam("id", message.id())
                .dataObs()
    }
}
