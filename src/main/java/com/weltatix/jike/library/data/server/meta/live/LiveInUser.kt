/*
 * Parcelable pair of an id and an optional status, with a check for whether that status counts as
 * live. writeToParcel and the creator have to keep the same order: id first, then status.
 */
package com.weltatix.jike.library.data.server.meta.live

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class LiveInUser(
    val id: String,

    val status: String?,
) : Parcelable {
    /**
     * A null status, or any value other than these two, yields false.
     */
    fun isLive() = status == "NORMAL" || status == "PAUSED"

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(status)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LiveInUser> = LiveInUserCreator()
    }

    class LiveInUserCreator : Parcelable.Creator<LiveInUser> {
        override fun createFromParcel(parcel: Parcel): LiveInUser {
            // writeToParcel always writes a non-null id, so the !! holds for parcels it produced.
            return LiveInUser(parcel.readString()!!, parcel.readString())
        }

        override fun newArray(size: Int): Array<LiveInUser?> {
            return arrayOfNulls(size)
        }
    }
}
