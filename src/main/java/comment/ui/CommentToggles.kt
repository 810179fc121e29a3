/*
 * Parcelable pair of per-comment flags, expanded (false by default) and visible (true by default),
 * each stored in a Parcel as one byte.
 */
package comment.ui

import android.os.Parcel
import android.os.Parcelable
import app.paging.ParcelLike
import app.paging.ParcelableHelper

class CommentToggles() : ParcelLike {

    /**
     * The companion is named CREATOR so Parcelable unmarshalling can find it.
     */
    companion object CREATOR : Parcelable.Creator<CommentToggles> {
        override fun createFromParcel(parcel: Parcel): CommentToggles {
            return CommentToggles(parcel)
        }

        override fun newArray(size: Int): Array<CommentToggles?> {
            return arrayOfNulls(size)
        }
    }

    var expanded = false
    var visible = true

    constructor(expanded: Boolean, visible: Boolean) : this() {
        this.expanded = expanded
        this.visible = visible
    }

    constructor(parcel: Parcel) : this() {
        // Bytes must be read in the order writeToParcel writes them, expanded then visible. Any
        // nonzero byte reads as true.
        expanded = parcel.readByte() != 0.toByte()
        visible = parcel.readByte() != 0.toByte()
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeByte(if (expanded) 1 else 0)
        dest.writeByte(if (visible) 1 else 0)
    }

    override fun describeContents(): Int {
        return ParcelableHelper.describeContents(this)
    }
}
