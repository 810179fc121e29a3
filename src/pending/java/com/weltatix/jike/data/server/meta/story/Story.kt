/*
 * A user's picture or video story, with counts, like and featured flags, attached comments and
 * liked users, that can be passed as a Parcelable. writeToParcel and the Parcel constructor must
 * handle fields in exactly the same order, each after the TypeNeo part, so a field added to one
 * must go at the same position in the other. Read id, read type, topic, stable id and contents
 * description come from shared helpers.
 */
package com.weltatix.jike.data.server.meta.story

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import app.util.Timestamp
import com.weltatix.jike.core.domain.ContentsDescriber
import com.weltatix.jike.data.common.ability.Markable
import app.feed2.ReadInfoUtils
import com.weltatix.jike.data.common.ability.Shareable
import app.feed2.StableIdUtils
import com.weltatix.jike.data.common.ability.TopicHelper
import com.weltatix.jike.library.data.server.meta.Picture
import com.weltatix.jike.library.data.server.meta.Video
import com.weltatix.jike.library.data.server.meta.topic.Topic
import com.weltatix.jike.library.data.server.meta.type.TypeNeo
import com.weltatix.jike.library.data.server.meta.type.message.Comment
import com.weltatix.jike.library.data.server.meta.user.User

@Keep
class Story : TypeNeo, Markable, Shareable {
    /**
     * lateinit means that reading user before it is assigned throws.
     */
    lateinit var user: User;
    var id: String = ""
    var createdAt: Timestamp = Timestamp.unset()
    var status: String? = PUBLIC
    var storyType: String = TYPE_PICTURE
    var attachedComments: MutableList<Comment> = mutableListOf()
    var likedUsers: MutableList<User> = mutableListOf()
    /**
     * This map is not written to the parcel, so a Story rebuilt from a parcel starts with an empty
     * map.
     */
    private val internalReadExtraParams: MutableMap<String, Any?> = mutableMapOf()
    var emoji: String? = null
    var likeCount: Int = 0
    var viewerCount: Int = 0
    var commentCount: Int = 0
    var liked: Boolean = false
    var isFeatured: Boolean = false
    var picture: Picture? = null
    override var video: Video? = null
    var thumbnailVideo: Video? = null

    val isVideo: Boolean
        get() = storyType == TYPE_VIDEO

    /**
     * A repeated key overwrites the earlier value, and a null value is stored as an entry rather
     * than removing the key.
     */
    fun putReadExtraParams(pair: Pair<String, Any?>) {
        internalReadExtraParams[pair.first] = pair.second
    }

    constructor() : super()

    /**
     * Returns the live map, not a copy, so callers see later putReadExtraParams calls.
     */
    override fun getReadExtraParams() = internalReadExtraParams

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.run {
            writeString(id)
            writeString(status)
            writeString(storyType)
            writeString(emoji)
            writeInt(likeCount)
            writeInt(viewerCount)
            writeInt(commentCount)
            writeList(attachedComments)
            writeList(likedUsers)
            // Booleans are written as ints, 1 for true and 0 for false, and the reader treats any
            // nonzero value as true.
            writeInt(if (liked) 1 else 0)
            writeInt(if (isFeatured) 1 else 0)
            // createdAt is never null because it defaults to Timestamp.unset(), which the !! on
            // read relies on.
            writeParcelable(createdAt, flags)
            writeParcelable(picture, flags)
            writeParcelable(video, flags)
            writeParcelable(thumbnailVideo, flags)
            // user is written as null when it is not initialized, so the reader leaves it unset.
            if (this@Story::user.isInitialized) {
                writeParcelable(user, flags)
            } else {
                writeParcelable(null, flags)
            }
        }
    }

    override fun getContent() = ""

    override fun getReadId() = ReadInfoUtils.extractReadId(this)

    override fun getReadType() = ReadInfoUtils.extractReadType(this)

    override fun getTopic(): Topic? = TopicHelper.topic(this)

    override fun describeContents() = ContentsDescriber.describe(this)

    override fun stableId() = StableIdUtils.extractStableId(this)

    constructor(parcel: Parcel) : super(parcel) {
        // A null id or storyType falls back to the empty string, not to TYPE_PICTURE, while status
        // and emoji may stay null.
        id = parcel.readString() ?: ""
        status = parcel.readString()
        storyType = parcel.readString() ?: ""
        emoji = parcel.readString()
        likeCount = parcel.readInt()
        viewerCount = parcel.readInt()
        commentCount = parcel.readInt()
        // Each list is filled into a fresh instance, using the element class loader so that its
        // parcelables can be resolved.
        attachedComments = mutableListOf<Comment>().apply {
            parcel.readList(this, Comment::class.java.classLoader)
        }
        likedUsers = mutableListOf<User>().apply {
            parcel.readList(this, User::class.java.classLoader)
        }
        liked = parcel.readInt() != 0
        isFeatured = parcel.readInt() != 0
        createdAt = parcel.readParcelable(Timestamp::class.java.classLoader)!!
        picture = parcel.readParcelable(Picture::class.java.classLoader)
        video = parcel.readParcelable(Video::class.java.classLoader)
        thumbnailVideo = parcel.readParcelable(Video::class.java.classLoader)

        // user is assigned only when the value read is non-null. Otherwise it stays uninitialized,
        // and any later access throws UninitializedPropertyAccessException.
        parcel.readParcelable<User>(User::class.java.classLoader)?.let {
            user = it
        }
    }

    companion object {
        const val TYPE_PICTURE = "PICTURE"
        const val TYPE_VIDEO = "VIDEO"
        private const val PUBLIC = "PUBLIC"
        const val PRIVATE = "PRIVATE"
        const val EXPIRED = "EXPIRED"

        @JvmField
        val CREATOR: Parcelable.Creator<Story> = object : Parcelable.Creator<Story> {
            override fun createFromParcel(parcel: Parcel): Story {
                return Story(parcel)
            }

            override fun newArray(size: Int): Array<Story?> {
                return arrayOfNulls(size)
            }
        }
    }
}
