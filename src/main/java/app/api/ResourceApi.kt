/*
 * Groups the message, comment, repost and report endpoints as RxJava streams built through
 * NetworkManager, with per-type message URLs resolved by ApiUrls. Like, collect and comment-like
 * calls change the model object and post a BusManager event at once, then restore the saved values
 * and post again if the request errors, so listeners show the change before the server answers.
 * Comment creation runs as a coroutine on the IO dispatcher that uploads an optional picture first
 * and delivers the Comment on the Android main thread. Most other methods map one call to one
 * endpoint and pass their arguments as parameters.
 */
package app.api

import api.url.ApiUrls
import app.common.BusManager
import kotlinx.coroutines.rx2.awaitSingle
import kotlinx.coroutines.rx2.rxSingle
import app.net.NetworkManager
import app.page.PageNames
import io.reactivex.Completable as CompletableStream
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import app.rxlifecycle.unwrapData
import app.upload.UploadService
import app.user2.UgcMessageWithSender
import app.util.MapBuilder
import com.weltatix.jike.library.data.domain.ServerResponse
import com.weltatix.jike.library.data.server.meta.type.message.Comment
import com.weltatix.jike.library.data.server.meta.type.message.UgcMessage
import com.weltatix.jike.library.data.server.response.comment.CommentListResponse
import com.weltatix.jike.library.data.server.response.comment.CommentResponse
import com.weltatix.jike.library.data.server.response.message.MessageListResponse
import com.weltatix.jike.library.data.server.response.message.MessageResponse
import com.weltatix.jike.library.data.server.response.message.RepostResponse
import event.CommentUpdateEvent
import java.io.File
import kotlinx.coroutines.Dispatchers

object ResourceApi {
    /**
     * Used by repost: sends targetId and targetType first, then merges the caller's params, which
     * repost fills from the message.
     */
    private fun addRepost(targetId: String, targetType: String, params: Map<String, Any?>)
            = NetworkManager.createCall("/reposts/add", RepostResponse::class.java)
            .addParam("targetId", targetId)
            .addParam("targetType", targetType)
            .addParams(params)
            .data()


    /**
     * The message and bus event change as soon as this is called, before the returned Completable
     * is subscribed; origin is saved first so a failed request can restore it. ignoreElements
     * drops the response body, leaving only completion or error.
     */
    fun setMessageCollected(message: UgcMessage, collected: Boolean): CompletableStream {
        val origin = message.collected
        message.collected = collected
        BusManager.post(UgcMessageWithSender(message))
        return NetworkManager.createTypedCall(if (collected) ApiUrls.collectUrl(message.type()) else ApiUrls.uncollectUrl(message.type()), ServerResponse::class)
                .addParam("id", message.id)
                .data()
                .ignoreElements()
                .doOnError {
                    revertCollected(message, origin, it)
                }
    }

    /**
     * Restores the flag and posts the event again so listeners redraw the old state; the throwable
     * is not inspected.
     */
    private fun revertCollected(message: UgcMessage, oldValue: Boolean, e: Throwable) {
        message.collected = oldValue
        BusManager.post(UgcMessageWithSender(message))
    }

    /**
     * The work inside rxSingle starts only when the returned Observable is subscribed, runs on the
     * IO dispatcher and emits one Comment on the main thread.
     */
    fun commentsAdd(targetId: String, targetType: String, pageNames: PageNames, picturePath: String?, params: MutableMap<String, Any>): Observable<Comment> {
        val createComment = rxSingle(Dispatchers.IO) {
            var pictureKey: String? = null

            //上传图片
            if (picturePath != null) {
                val picFile = File(picturePath)
                // The upload finishes before the comment request is built, so a failed upload ends
                // the stream with an error and no comment is added.
                pictureKey = UploadService.instance.uploadImage(picFile, "comment-picture").key
            }
            val request = NetworkManager.createTypedCall("/comments/add", CommentResponse::class)
                    .addParam("targetId", targetId)
                    .addParam("targetType", targetType)
                    .addParam("sourcePageName", pageNames.source.name)
                    .addParam("currentPageName", pageNames.current.name)
            // The key is sent as a one-element list; without a picture, pictureKeys is not added.
            if (pictureKey != null) request.addParam("pictureKeys", listOf(pictureKey))
            // Caller params are merged after the fixed fields; awaitSingle suspends until the
            // first unwrapped Comment arrives.
            request.addParams(params)
                    .data()
                    .unwrapData()
                    .awaitSingle()
        }.toObservable().observeOn(AndroidSchedulers.mainThread())
        return createComment
    }


    fun checkCommentPermission(targetId: String, targetType: String, replyToCommentId: String?): Observable<ServerResponse>
        = NetworkManager.createCall("/comments/checkCommentPermission", ServerResponse::class.java)
            .addParam("targetId", targetId)
            .addParam("targetType", targetType)
            .addParam("replyToCommentId", replyToCommentId)
            .data()

    fun getComment(id: String, targetType: String): Observable<Comment> =
        NetworkManager.createRequest("/comments/get", CommentResponse::class.java)
                .addParam("id", id)
                .addParam("targetType", targetType)
                .data()
                .unwrapData()

    fun hideComment(id: String, targetType: String): Observable<ServerResponse> =
        NetworkManager.createCall("/comments/hide", ServerResponse::class.java)
                .addParam("id", id)
                .addParam("targetType", targetType)
                .data()

    /**
     * Example: liked=true with likeCount 5 shows 6 at once; if the request errors,
     * revertCommentLike restores the original flag and 5. Both old values are captured before any
     * change.
     */
    fun likeComment(comment: Comment, liked: Boolean): CompletableStream {
        val origin = comment.liked
        val originCount = comment.likeCount
        comment.liked = liked
        comment.likeCount = originCount + if (liked) 1 else -1
        BusManager.post(CommentUpdateEvent(comment))
        // Like and unlike are separate endpoints chosen by the new state, and both get the
        // comment's targetType.
        return NetworkManager.createTypedCall(if (liked) "/comments/like" else "/comments/unlike", ServerResponse::class)
                .addParam("id", comment.id())
                .addParam("targetType", comment.targetType)
                .data()
                .ignoreElements()
                .doOnError {
                    revertCommentLike(comment, origin, originCount, it)
                }
    }

    private fun revertCommentLike(comment: Comment, oldValue: Boolean, oldCount: Int, e: Throwable) {
        comment.liked = oldValue
        comment.likeCount = oldCount
        BusManager.post(CommentUpdateEvent(comment))
    }

    fun listComments(targetType: String, params: Map<String, Any?>): Observable<CommentListResponse>
        = NetworkManager.createCall("/comments/list", CommentListResponse::class.java)
            .addParam("targetType", targetType)
            .addParams(params)
            .data()

    /**
     * order and locateCommentId default to empty strings and are passed along either way;
     * refTopicId and loadMoreKey may be null.
     */
    fun listPrimaryComments(targetId: String, targetType: String, order: String = "", refTopicId: String?, loadMoreKey: Any?, locateCommentId: String = ""): Observable<CommentListResponse> =
        NetworkManager.createCall("/comments/listPrimary", CommentListResponse::class.java)
                .addParam("targetId", targetId)
                .addParam("targetType", targetType)
                .addParam("order", order)
                .addParam("refTopicId", refTopicId)
                .addParam("loadMoreKey", loadMoreKey)
                .addParam("locateCommentId", locateCommentId)
                .data()

    fun removeComment(id: String, targetType: String): Observable<ServerResponse> =
        NetworkManager.createCall("/comments/remove", ServerResponse::class.java)
                .addParam("id", id)
                .addParam("targetType", targetType)
                .data()


    fun editRepost(id: String, keys: List<String>, content: String): Observable<RepostResponse> =
            NetworkManager.createTypedCall("/reposts/edit", RepostResponse::class)
                    .addParam("id", id)
                    .addParam("pictureKeys", keys)
                    .addParam("content", content)
                    .data()

    /** Reports what the user is typing as a comment on the message [id] ([type]); null when cleared. */
    fun updateCommentInput(id: String, type: String, text: String?): Observable<ServerResponse> =
        NetworkManager.createCall("/comments/updateInput", ServerResponse::class.java)
            .addParam("targetId", id)
            .addParam("targetType", type)
            .addParam("content", text)
            .data()

    /**
     * Same optimistic pattern as likeComment, but for a message: the endpoint is chosen per
     * message type by ApiUrls and the change is published as UgcMessageWithSender.
     */
    fun likeMessage(message: UgcMessage, like: Boolean): CompletableStream {
        //预判本地数据
        val origin = message.liked
        val originCount = message.likeCount
        message.liked = like
        message.likeCount = originCount + if (like) 1 else -1
        BusManager.post(UgcMessageWithSender(message))

        //使网络请求
        return NetworkManager.createTypedCall(if (like) ApiUrls.likeUrl(message.type()) else ApiUrls.unlikeUrl(message.type()), ServerResponse::class)
                .addParam("id", message.id())
                .data()
                .ignoreElements()
                .doOnError {
                    revertMessageLike(message, origin, originCount, it)
                }
    }

    /**
     * Puts back the flag and count captured before the optimistic change and notifies listeners
     * again.
     */
    private fun revertMessageLike(message: UgcMessage, oldValue: Boolean, oldCount: Int, e: Throwable) {
        message.liked = oldValue
        message.likeCount = oldCount
        BusManager.post(UgcMessageWithSender(message))
    }

    fun listRepostEditRecords(id: String, loadMoreKey: Any?): Observable<MessageListResponse> =
            NetworkManager.createCall("/reposts/listEditRecords", MessageListResponse::class.java)
                    .addParam("id", id)
                    .addParam("loadMoreKey", loadMoreKey)
                    .data()

    /**
     * Parameters are gathered with MapBuilder, and the endpoint depends on the message type; the
     * stream emits the unwrapped list of related messages.
     */
    fun listRelatedMessages(id: String, type: String, pageNames: PageNames): Observable<List<UgcMessage>> {
        val params = MapBuilder.create<String, Any>()
                .put("id", id)
                .put("sourcePageName", pageNames.source.name)
                .put("currentPageName", pageNames.current.name)
        return NetworkManager.createRequest(ApiUrls.listRelatedUrl(type), MessageListResponse::class.java)
                .addParams(params.toMap())
                .data()
                .unwrapData()
    }

    /**
     * Only id and type are required; the three reference arguments default to null and go to the
     * request as given.
     */
    fun getMessage(id: String,
                   type: String,
                   userRef: String? = null,
                   topicRef: String? = null,
                   refTopicId: String? = null,
    ): Observable<UgcMessage> =
        NetworkManager.createRequest(ApiUrls.getUrl(type), MessageResponse::class.java)
                .addParam("id", id)
                .addParam("userRef", userRef)
                .addParam("topicRef", topicRef)
                .addParam("refTopicId", refTopicId)
                .data()
                .unwrapData()

    /**
     * The endpoint is chosen by the message type, and the raw response stream is returned.
     */
    fun removeMessage(message: UgcMessage) =
            NetworkManager.createCall(ApiUrls.removeUrl(message.type()), ServerResponse::class.java)
                    .addParam("id", message.id)
                    .data()


    /**
     * topicId is set only when the message has a topic, otherwise null; the request goes through
     * addReport with the message's id and type.
     */
    fun reportMessage(ugcMessage: UgcMessage, category: String?): Observable<ServerResponse> {
        val id = ugcMessage.id
        val type = ugcMessage.type()
        val params = MapBuilder.create<String, Any>()
                .put("topicId", if (ugcMessage.hasTopic()) ugcMessage.topic.id else null)
                .put("category", category)
                .put("readTrackInfo", ugcMessage.readTrackInfo)
                .toMap()
        return addReport(id, type, params)
    }

    @JvmStatic
    fun addReport(targetId: String, targetType: String, params: Map<String, Any>) =
            NetworkManager.createCall("/reports/add", ServerResponse::class.java)
                    .addParam("targetId", targetId)
                    .addParam("targetType", targetType)
                    .addParams(params)
                    .data()

    /**
     * Collects the repost options and page names from the message and hands them to addRepost,
     * which also sends the message's type as targetType.
     */
    fun repost(content: String?, message: UgcMessage, syncComment: Boolean, autoPlay: Boolean): Observable<RepostResponse> {
        val params = MapBuilder.create<String, Any>()
                .put("autoPlay", autoPlay)
                .put("content", content)
                .put("targetId", message.id)
                .put("syncComment", syncComment)
                .put("sourcePageName", message.sourcePageNameValue())
                .put("currentPageName", message.currentPageNameValue())
                .put("subtitle", message.subtitle())
        return addRepost(message.id, message.type(), params.toMap())
    }
}
