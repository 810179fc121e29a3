/*
 * Carries the three strings needed to show a letter's user, made Parcelable so it can pass between
 * Android components. writeToParcel and CREATOR must handle the fields in the same order.
 */
package app.letter.model

import android.os.Parcel
import android.os.Parcelable

data class LiteUser(val username: String, val screenName: String, val avatarUrl: String) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order here (username, screenName, avatarUrl) is the order createFromParcel reads
     * back.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(username)
        out.writeString(screenName)
        out.writeString(avatarUrl)
    }

    companion object {

        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<LiteUser> = object : Parcelable.Creator<LiteUser> {
            override fun createFromParcel(parcel: Parcel): LiteUser {
                // Each read is forced non-null with !!, so a parcel holding a null string throws
                // here.
                return LiteUser(parcel.readString()!!, parcel.readString()!!, parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<LiteUser?> {
                return arrayOfNulls(size)
            }
        }
    }
}
