/*
 * Carries the target of a message page between components as a Parcelable: id, type, scroll
 * options and optional user, page and topic references. The three constructors fill different
 * subsets of the optional fields. The Parcel constructor reads fields in exactly the order
 * writeToParcel writes them.
 */
package comment.ui

import android.os.Parcel
import android.os.Parcelable
import app.paging.ParcelLike
import com.weltatix.jike.library.data.server.meta.type.message.UgcMessage

class MessageRouteArgs : ParcelLike {

    /**
     * Android finds the Parcelable factory through a static member named CREATOR, so the companion
     * carries that name.
     */
    companion object CREATOR : Parcelable.Creator<MessageRouteArgs> {
        override fun newArray(size: Int): Array<MessageRouteArgs?> {
            return arrayOfNulls(size)
        }

        override fun createFromParcel(source: Parcel): MessageRouteArgs {
            return MessageRouteArgs(source)
        }
    }

    /**
     * These are the same two types UgcMessageViewFactory.createViewHolder builds holders for.
     */
    private val supportedTypes = listOf(
            "ORIGINAL_POST",
            "REPOST"
    )
    var id: String
        private set
    var type: String
        private set
    var scrollOption: CommentToggles
        private set

    var userRef: String? = null
    var pageRef:String? = null
    var topicId: String? = null

    /**
     * Uses default CommentToggles and leaves all three optional references null.
     */
    constructor(id: String, type: String) {
        this.id = id
        this.type = type
        this.scrollOption = CommentToggles()
    }

    /**
     * Sets topicId but not userRef, unlike the single-argument message constructor.
     */
    constructor(message: UgcMessage, scrollOption: CommentToggles) {
        this.id = message.id
        this.type = message.type()
        this.scrollOption = scrollOption
        this.topicId = message.topic?.id
    }

    /**
     * Uses default toggles and copies the author's ref and the topic id.
     */
    constructor(message: UgcMessage) : this(message.id, message.type()) {
        this.userRef = message.user.ref
        this.topicId = message.topic?.id
    }

    /**
     * The order must match writeToParcel; the !! reads throw if a required field was written as
     * null.
     */
    constructor(`in`: Parcel) {
        this.id = `in`.readString()!!
        this.type = `in`.readString()!!
        this.scrollOption = `in`.readParcelable<CommentToggles>(CommentToggles::class.java.classLoader)!!
        this.userRef = `in`.readString()
        this.pageRef = `in`.readString()
        this.topicId = `in`.readString()
    }

    /**
     * For example, id "42" with type "REPOST" is valid, while an empty id or any type outside
     * supportedTypes is not.
     */
    val isValid get() = this.id.isNotEmpty() && this.type.isNotEmpty() && this.type in supportedTypes


    /**
     * Returns 0 because no file descriptors are written.
     */
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(type)
        dest.writeParcelable(scrollOption, flags)
        dest.writeString(userRef)
        dest.writeString(pageRef)
        dest.writeString(topicId)
    }

}
