package com.weltatix.jike.library.data.client

import android.os.Parcel
import android.os.Parcelable
import app.paging.ParcelLike
import app.paging.ParcelableHelper

class UserIds(val id: String = "", val username: String = "") : ParcelLike {
    /**
     * A null string read from the parcel becomes empty, so hasUsername then returns false.
     */
    constructor(parcel: Parcel) : this(parcel.readString() ?: "", parcel.readString() ?: "")

    fun hasUsername() = username.isNotEmpty()

    // Two ids are the same user when either the id or the username matches
    override fun equals(other: Any?): Boolean {
        if (other !is UserIds) return false
        // Empty usernames never match, so such values compare by id alone.
        return id == other.id || (hasUsername() && username == other.username)
    }

    override fun hashCode(): Int {
        return 0
    }

    /**
     * Order must match the reads in the parcel constructor.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(id)
        writeString(username)
    }

    override fun describeContents() = ParcelableHelper.describeContents(this)

    override fun toString(): String {
        return "UserIds(id=$id, username=$username)"
    }

    companion object CREATOR : Parcelable.Creator<UserIds> {
        override fun createFromParcel(source: Parcel) = UserIds(source)

        override fun newArray(size: Int): Array<UserIds?> = arrayOfNulls(size)
    }

}
