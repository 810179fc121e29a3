/*
 * Carries a user's live id and status through a Parcel, writing and reading the two strings in the
 * same order.
 */
package com.weltatix.jike.data.server.meta.live

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class LiveInUser(
    val id: String,
    val status: String?,
) : Parcelable {
    /**
     * True only for NORMAL or PAUSED; a null or any other status gives false.
     */
    fun isLive() = "NORMAL" == status || "PAUSED" == status

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(this.id)
        out.writeString(this.status)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LiveInUser> = object : Parcelable.Creator<LiveInUser> {
            override fun createFromParcel(parcel: Parcel): LiveInUser {
                // Reads id then status to match writeToParcel; a null id throws here because of
                // the !!.
                return LiveInUser(parcel.readString()!!, parcel.readString())
            }

            override fun newArray(size: Int): Array<LiveInUser?> {
                return arrayOfNulls(size)
            }
        }
    }
}
