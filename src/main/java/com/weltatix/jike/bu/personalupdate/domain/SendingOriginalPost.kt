/*
 * Holds a draft original post, whether new or an edit, and turns it into request parameters. One
 * constructor starts a blank or topic-bound draft, one copies an existing OriginalPost into edit
 * mode, one takes content, link and media directly, and the parcel constructor restores a saved
 * draft. getParamsObs builds the text and metadata map from paramsWithoutPic. It then waits on
 * sendingPicture for picture keys and on sendingVideo for a video key before emitting. After a
 * draft is read back from storage, onRestoreFromDisk passes that fact on to both media holders.
 */
package com.weltatix.jike.bu.personalupdate.domain

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import app.paging.ParcelLike
import app.paging.ParcelableHelper
import app.post.ContentType
import app.post.compose.SendingState
import app.util.Timestamp

import com.weltatix.jike.bu.personalupdate.create.ui.widget.imagepick.ImagePickerRvLayout
import com.weltatix.jike.library.data.server.meta.LinkInfo
import com.weltatix.jike.library.data.server.meta.Poi
import com.weltatix.jike.library.data.server.meta.topic.Topic
import com.weltatix.jike.library.data.server.meta.type.message.CommentGroup
import com.weltatix.jike.library.data.server.meta.type.message.ContentTypeDeclaration
import com.weltatix.jike.library.data.server.meta.type.message.OriginalPost

import io.reactivex.Observable

@Keep
class SendingOriginalPost : ParcelLike {
    var commentGroup: CommentGroup? = null

    @Transient
    var state: SendingState? = null
    /**
     * Sent as silentMentionUserIds only when non-empty; writeToParcel does not store it.
     */
    val silentMentionUserIds = arrayListOf<String>()
    var sendingPicture: SendingPicture
    var sendingVideo: SendingVideo
    var content: String? = null
    var linkInfo: LinkInfo? = null
    var topic: Topic? = null
    var poi: Poi? = null

    /**
     * One-shot flag set by the topic constructor or by the parcel; canHidePersonalUpdates() clears
     * it on the first read.
     */
    private var canHidePersonalUpdates = false
    var hidePersonalUpdates = false
    var errorWatchDog: Boolean = false

    /** 是否是编辑模式 */
    var isEditMode: Boolean = false

    /** 编辑模式下对应的 message ID */
    var messageId: String? = null
    var contentTypeDeclaration: ContentTypeDeclaration? = null

    var editTime: Timestamp? = null

    /** 读取一次后重置 canHidePersonalUpdates 标记 */
    fun canHidePersonalUpdates(): Boolean = canHidePersonalUpdates.also {
        this.canHidePersonalUpdates = false
    } || hidePersonalUpdates

    constructor() {
        sendingPicture = SendingPicture(ImagePickerRvLayout.MAX_SIZE)
        sendingVideo = SendingVideo()
    }

    constructor(topic: Topic?, canHidePersonalUpdates: Boolean) : this() {
        this.topic = topic
        this.canHidePersonalUpdates = canHidePersonalUpdates
    }

    /**
     * Edit-mode constructor: messageId is later sent as id, and the existing pictures become
     * RemoteSendingPicture cells.
     */
    constructor(post: OriginalPost) : this() {
        isEditMode = true
        messageId = post.id()

        content = post.content
        linkInfo = post.linkInfo
        topic = post.topic
        poi = post.poi
        // Uses the last edit time when the post has been edited, otherwise its creation time.
        editTime = if (post.editedAt.isSet) post.editedAt else post.createdAt

        // Replaces the empty holder made by this(); add is capped at MAX_SIZE, so pictures beyond
        // it are dropped.
        sendingPicture = SendingPicture(ImagePickerRvLayout.MAX_SIZE)
            .also { sp ->
                sp.add(post.pictures.map { RemoteSendingPicture(it) })
            }

        sendingVideo = SendingVideo(post)
    }

    /**
     * Does not delegate to this(), so topic, poi, the flags and edit state keep their defaults.
     */
    @JvmOverloads
    constructor(content: String?, linkInfo: LinkInfo?, sendingPicture: SendingPicture, sendingVideo: SendingVideo = SendingVideo()) {
        this.content = content
        this.linkInfo = linkInfo
        this.sendingPicture = sendingPicture
        this.sendingVideo = sendingVideo
    }

    /**
     * Rebuilt on every access, and an empty content string is left out. syncToPersonalUpdate is
     * always present and is the inverse of hidePersonalUpdates.
     */
    private val paramsWithoutPic: Map<String, Any>
        get() = hashMapOf<String, Any>().let { m ->
            content?.takeIf { it.isNotEmpty() }?.let { m["content"] = it }
            linkInfo?.let { m["linkInfo"] = it }
            topic?.let { m["submitToTopic"] = it.id }
            poi?.let { m["poi"] = it.payload }
            commentGroup?.let { m["sponsorAllowCommentGroups"] = it }
            contentTypeDeclaration?.let { m["withAIGC"] = it.withAIGC }
            m["syncToPersonalUpdate"] = !hidePersonalUpdates
            messageId?.let { m["id"] = it }
            silentMentionUserIds.takeIf { it.isNotEmpty() }?.let { m["silentMentionUserIds"] = it }
            // Edit type follows the priority video, then pictures, then link, then text; for
            // example, a post with both pictures and a link reports IMAGE.
            if (isEditMode) {
                m["editType"] =
                    if (sendingVideo.hasVideo()) ContentType.VIDEO
                    else if (!sendingPicture.isEmpty()) ContentType.IMAGE
                    else if (linkInfo != null) ContentType.LINK
                    else ContentType.TEXT
            }
            m
        }

    /**
     * Short summary: non-empty content wins; otherwise a placeholder for video, pictures or a link
     * with a title, in that order; otherwise an empty string.
     */
    fun getInfo(): String? {
        content?.takeIf { it.isNotEmpty() }?.let { return it }
        return when {
            sendingVideo.hasVideo() -> "[视频]"
            !sendingPicture.isEmpty() -> "[图片]"
            !linkInfo?.title.isNullOrEmpty() -> "[链接]"
            else -> ""
        }
    }

    /**
     * Copies the map so the later steps can add keys, then chains the picture and video key
     * lookups with flatMap. The map is emitted only after both lookups finish, and an error from
     * either key stream ends the chain.
     */
    fun getParamsObs(): Observable<MutableMap<String, Any>> =
        Observable.just(paramsWithoutPic).map { mutableMapOf<String, Any>().apply { putAll(it) } }
            .flatMap { params ->
                sendingPicture.run {
                    when {
                        !isEmpty() -> {
                            getKeysObs().map {
                                params["pictureKeys"] = it
                                params
                            }
                        }

                        // In edit mode an empty pictureKeys is still sent when no pictures remain;
                        // a new post leaves the key out.
                        isEditMode -> {
                            params["pictureKeys"] = ""
                            Observable.just(params)
                        }

                        else -> Observable.just(params)
                    }
                }
            }
            .flatMap { params ->
                sendingVideo.run {
                    if (hasVideo()) {
                        keyObs.map {
                            // An empty video key leaves videoKey out of the map.
                            if (it.isNotEmpty()) {
                                params["videoKey"] = it
                            }
                            params
                        }
                    } else {
                        Observable.just(params)
                    }
                }
            }

    /**
     * Call this after restoring a draft from storage, so both media holders are marked as coming
     * from disk.
     */
    fun onRestoreFromDisk() {
        sendingPicture.onRestoreFromDisk()
        sendingVideo.onRestoreFromDisk()
    }

    /**
     * Field order must match the parcel constructor exactly, and each boolean is stored as one
     * byte.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(content)
        dest.writeParcelable(linkInfo, flags)
        dest.writeParcelable(sendingPicture, flags)
        dest.writeParcelable(sendingVideo, flags)
        dest.writeParcelable(topic, flags)
        dest.writeParcelable(poi, flags)
        dest.writeByte(if (this.canHidePersonalUpdates) 1.toByte() else 0.toByte())
        dest.writeByte(if (this.hidePersonalUpdates) 1.toByte() else 0.toByte())
        dest.writeByte(if (this.errorWatchDog) 1.toByte() else 0.toByte())

        dest.writeByte(if (isEditMode) 1.toByte() else 0.toByte())
        dest.writeString(messageId)

        dest.writeParcelable(editTime, flags)
    }

    private constructor(parcel: Parcel) {
        content = parcel.readString()
        linkInfo = parcel.readParcelable(LinkInfo::class.java.classLoader)
        // A null parcelable falls back to an empty holder, so the non-null media fields are always
        // set.
        sendingPicture = parcel.readParcelable(SendingPicture::class.java.classLoader)
            ?: SendingPicture(ImagePickerRvLayout.MAX_SIZE)
        sendingVideo = parcel.readParcelable(SendingVideo::class.java.classLoader) ?: SendingVideo()
        topic = parcel.readParcelable(Topic::class.java.classLoader)
        poi = parcel.readParcelable(Poi::class.java.classLoader)
        canHidePersonalUpdates = parcel.readByte() != 0.toByte()
        hidePersonalUpdates = parcel.readByte() != 0.toByte()
        errorWatchDog = parcel.readByte() != 0.toByte()

        isEditMode = parcel.readByte() != 0.toByte()
        messageId = parcel.readString()

        editTime = parcel.readParcelable(Timestamp::class.java.classLoader)
    }

    override fun describeContents() = ParcelableHelper.describeContents(this)

    companion object CREATOR : Parcelable.Creator<SendingOriginalPost> {
        override fun createFromParcel(source: Parcel): SendingOriginalPost = SendingOriginalPost(source)

        override fun newArray(size: Int): Array<SendingOriginalPost?> = arrayOfNulls(size)
    }
}
