/*
 * Holds one user story, picture or video, with its counters, like and endow state, attached
 * comments and related users, and moves it across Android Parcels. The parcel constructor reads
 * fields in exactly the order writeToParcel writes them, each after the superclass handles its own
 * part, so the two must change together. Read tracking and topic calls delegate to ReadInfoUtils
 * and TopicDefaults. Read extra params live in a per-instance map that is not written to the
 * parcel.
 */
package com.weltatix.jike.library.data.server.meta.story

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import app.feed2.ReadInfoUtils
import app.feed2.ReadItem
import app.feed2.TopicDefaults
import app.feed2.VideoItem
import app.util.Timestamp
import com.weltatix.jike.library.data.server.meta.Picture
import com.weltatix.jike.library.data.server.meta.Video
import com.weltatix.jike.library.data.server.meta.type.TypeNeo
import com.weltatix.jike.library.data.server.meta.type.message.Comment
import com.weltatix.jike.library.data.server.meta.user.User

@Keep
class Story : TypeNeo, ReadItem, VideoItem {

    lateinit var user: User

    var id: String = ""
    var createdAt = Timestamp.unset()

    /**
     * Content is always an empty string for a story, whatever its media.
     */
    override val content: String
        get() = ""

    /**
     * Defaults to the private PUBLIC constant; after unparcelling it may be null, since the string
     * is read back exactly as written.
     */
    var status: String? = PUBLIC

    /**
     * Checked only against TYPE_VIDEO by isVideo; any other value, including the empty string a
     * null parcel entry yields, is treated as not video.
     */
    var storyType = TYPE_PICTURE

    var attachedComments: List<Comment> = arrayListOf()

    var likedUsers: List<User> = arrayListOf()

    var topEndowers: List<User> = arrayListOf()

    /**
     * Returned as-is by getReadExtraParams, so entries added through putReadExtraParams are
     * visible to anyone holding that map.
     */
    private val internalReadExtraParams = mutableMapOf<String, Any?>()

    override fun getReadExtraParams() = internalReadExtraParams

    override fun getReadId() = ReadInfoUtils.extractReadId(this)

    override fun getReadType() = ReadInfoUtils.extractReadType(this)

    override fun getTopic() = TopicDefaults.defaultTopic(this)

    override fun record() = TopicDefaults.defaultRecord(this)

    /**
     * Stores the pair's value under its key, replacing any earlier value for the same key; a null
     * value is kept as an entry.
     */
    fun putReadExtraParams(pair: Pair<String, Any?>) {
        val (key, value) = pair
        internalReadExtraParams[key] = value
    }

    var emoji: String? = null

    var likeCount: Int = 0

    var viewerCount: Int = 0

    var commentCount: Int = 0

    var liked: Boolean = false

    var isFeatured: Boolean = false

    var picture: Picture? = null

    override var video: Video? = null

    var thumbnailVideo: Video? = null

    val isVideo get() = storyType == TYPE_VIDEO

    // 礼物
    var endowCount = 0
    var endowerCount = 0
    var endowed = false

    // 隐形@
    var silentMentionCount = 0

    /**
     * Named CREATOR so the companion's static field is the Parcelable.Creator that Android looks
     * up by that name.
     */
    companion object CREATOR : Parcelable.Creator<Story> {
        const val TYPE_PICTURE = "PICTURE"
        const val TYPE_VIDEO = "VIDEO"

        private const val PUBLIC = "PUBLIC"
        const val PRIVATE = "PRIVATE"
        const val EXPIRED = "EXPIRED"

        override fun createFromParcel(source: Parcel) = Story(source)

        override fun newArray(size: Int) = arrayOfNulls<Story>(size)
    }

    constructor() : super()

    /**
     * After super consumes the base fields, each read must match writeToParcel's sequence; one
     * mismatch shifts every later read.
     */
    constructor(parcelIn: Parcel) : super(parcelIn) {
        id = parcelIn.readString() ?: ""
        status = parcelIn.readString()
        storyType = parcelIn.readString() ?: ""
        emoji = parcelIn.readString()
        likeCount = parcelIn.readInt()
        viewerCount = parcelIn.readInt()
        commentCount = parcelIn.readInt()
        // readList appends into the empty ArrayList created by the initializer rather than
        // replacing it.
        parcelIn.readList(attachedComments, Comment::class.java.classLoader)
        parcelIn.readList(likedUsers, User::class.java.classLoader)
        // Booleans travel as ints: they are written as 1 or 0, and any nonzero value reads back as
        // true.
        liked = parcelIn.readInt() != 0
        isFeatured = parcelIn.readInt() != 0
        // writeToParcel always writes the non-null createdAt, so a null entry here would throw on
        // the assertion.
        createdAt = parcelIn.readParcelable<Timestamp>(Timestamp::class.java.classLoader)!!
        picture = parcelIn.readParcelable(Picture::class.java.classLoader)
        video = parcelIn.readParcelable(Video::class.java.classLoader)
        thumbnailVideo = parcelIn.readParcelable(Video::class.java.classLoader)
        // The user is assigned only when present, so a story written without one keeps its
        // lateinit user uninitialized.
        parcelIn.readParcelable<User>(User::class.java.classLoader)?.let { user = it }
        parcelIn.readList(topEndowers, User::class.java.classLoader)
        endowCount = parcelIn.readInt()
        endowerCount = parcelIn.readInt()
        endowed = parcelIn.readInt() != 0
        silentMentionCount = parcelIn.readInt()
    }

    /**
     * Writes super's fields first, then each field in the same order the parcel constructor reads
     * them.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeString(id)
        dest.writeString(status)
        dest.writeString(storyType)
        dest.writeString(emoji)
        dest.writeInt(likeCount)
        dest.writeInt(viewerCount)
        dest.writeInt(commentCount)
        dest.writeList(attachedComments)
        dest.writeList(likedUsers)
        dest.writeInt(if (liked) 1 else 0)
        dest.writeInt(if (isFeatured) 1 else 0)
        dest.writeParcelable(createdAt, flags)
        dest.writeParcelable(picture, flags)
        dest.writeParcelable(video, flags)
        dest.writeParcelable(thumbnailVideo, flags)
        // Reading an uninitialized lateinit property throws, so an unset user goes out as null;
        // the reader always takes one entry here.
        dest.writeParcelable(if (this::user.isInitialized) user else null, flags)
        dest.writeList(topEndowers)
        dest.writeInt(endowCount)
        dest.writeInt(endowerCount)
        dest.writeInt(if (endowed) 1 else 0)
        dest.writeInt(silentMentionCount)
    }
}
