/*
 * Carries a list of media messages, the focused index, an aspect ratio, a source rect, an optional
 * topic Bundle, a JSON-serialised payload and a tag into a preview screen as a Parcelable. Writing
 * to a parcel first shrinks the list to at most 25 messages around the focused one. This changes
 * the sender's own messages and index. The private parcel constructor reads the fields back in
 * exactly the order writeToParcel writes them.
 */
package video.preview

import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import json.GsonHelper
import app.logging.LogForest
import app.paging.ParcelLike
import com.weltatix.jike.library.data.server.meta.type.message.UgcMessage

class MediaPreviewParam : ParcelLike {

    var messages = arrayListOf<UgcMessage>()
        private set

    var aspectRatio = 16f / 9f

    private val extras = Bundle()
    // 当前被focus的index
    var index = 0

    var sourceRect: Rect? = null

    // 这个head 是从话题页面跳转过来的时候才指定的
    var topicBundle: Bundle? = null

    // 扩展id 可以存放其他的需要序列化的实体
    var payload: Any? = null

    var sourceTag: String? = null

    /**
     * Throws if index is outside messages, for example when the list is empty.
     */
    val currentMessage: UgcMessage
        get() = messages[index]

    val firstMessage: UgcMessage
        get() = messages[0]

    val isSingleMessage
        get() = messages.size == 1

    constructor()

    constructor(list: List<UgcMessage>) {
        messages.addAll(list)
    }

    constructor(message: UgcMessage) {
        messages.add(message)
    }

    /**
     * 减少传递参数的消息数目
     */
    private fun trimMessages() {
        // Keeps message 0, the focused message and up to 23 neighbours (24 when focused is 0). For
        // size 100 and index 50: preForward = min(23 - min(11, 49), 49) = 12 and preBack = min(23
        // - 12, 49) = 11. That keeps m0, m39..m49, m50 and m51..m62, 25 in all, and the new index
        // is 12.
        if (messages.size > 25) {
            val list = arrayListOf<UgcMessage>()
            if (index != 0) {
                list.add(messages[0])
            }
            val message = currentMessage
            list.add(message)
            //一定量的预加载
            val maxPreloadCount = Math.max(0, if (index != 0) 23 else 24)

            // Uses index - 1 because message 0 is already kept, so the back slice starts at 1 or
            // later.
            val maxPreBack = Math.max(0, index - 1)
            val maxPreForward = Math.max(0, messages.size - (index + 1))

            val preForward = Math.min(maxPreloadCount - Math.min(maxPreloadCount / 2, maxPreBack), maxPreForward)
            // Any share the forward side cannot use goes back. For size 30 and index 29,
            // preForward is 0 and preBack becomes 23.
            val preBack = Math.min(maxPreloadCount - preForward, maxPreBack)
            if (preBack > 0) {
                // Inserts at position 1, between message 0 and the focused message, so the list
                // keeps its original order.
                list.addAll(1, messages.subList(index - preBack, index))
            }
            if (preForward > 0) {
                list.addAll(messages.subList(index + 1, index + 1 + preForward))
            }
            LogForest.tag("VideoListParam").info("Cutting data List: before:${messages.size}, after:${list.size}, before current:$preBack, after current:$preForward")
            messages = list
            // Finds the focused message again by equality, since its position has changed in the
            // shorter list.
            index = list.indexOf(message)
        }
    }

    fun buildBundle(): Bundle {
        // The same extras instance is cleared and returned on every call, so an earlier result is
        // overwritten by the next call.
        extras.clear()
        extras.putBoolean("is_from_topic_detail", topicBundle != null)
        return extras
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        trimMessages()
        dest.writeInt(index)
        dest.writeParcelable(sourceRect, flags)
        dest.writeFloat(aspectRatio)
        dest.writeBundle(topicBundle)
        // The constructor picks the matching read call with the same SDK check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            dest.writeParcelableList(messages, flags)
        } else {
            dest.writeList(messages)
        }
        // payload
        dest.writeByte((if (payload != null) 1 else 0).toByte())
        payload?.let {
            dest.writeString(GsonHelper.toJson2(it))
        }
        dest.writeString(sourceTag)
    }

    private constructor(parcel: Parcel) {
        index = parcel.readInt()
        sourceRect = parcel.readParcelable(Rect::class.java.classLoader)
        aspectRatio = parcel.readFloat()
        topicBundle = parcel.readBundle(MediaPreviewParam::class.java.classLoader)
        messages = arrayListOf()
        val classLoader = UgcMessage::class.java.classLoader
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            parcel.readParcelableList(messages, classLoader)
        } else {
            parcel.readList(messages, classLoader)
        }

        if (parcel.readByte().toInt() != 0) {
            payload = GsonHelper.fromJson2(parcel.readString(), Any::class.java)
        }

        sourceTag = parcel.readString()
    }

    enum class Orientation {
        NORMAL, SMALL, LANDSCAPE_LEFT, LANDSCAPE_RIGHT;

        val isLandscape: Boolean
            get() = this == LANDSCAPE_LEFT || this == LANDSCAPE_RIGHT
    }

    companion object CREATOR : Parcelable.Creator<MediaPreviewParam> {
        override fun createFromParcel(source: Parcel) = MediaPreviewParam(source)
        override fun newArray(size: Int) = arrayOfNulls<MediaPreviewParam>(size)
    }
}
