/*
 * Holds a visit count and an optional visitor User and moves them through Android Parcels.
 * writeToParcel writes the int first, then the parcelable. The Parcel constructor, reached through
 * CREATOR, must read them back in that same order.
 */
package com.weltatix.jike.library.data.server.meta.user

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import app.paging.ParcelLike
import app.paging.ParcelableHelper

@Keep
class ProfileVisitInfo() : ParcelLike {

    var todayCount: Int = 0
    var latestVisitor: User? = null

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(todayCount)
        dest.writeParcelable(latestVisitor, flags)
    }

    override fun describeContents(): Int {
        return ParcelableHelper.describeContents(this)
    }

    /**
     * Reads fields in the order writeToParcel wrote them. A null visitor written there reads back
     * as null.
     */
    constructor(parcel: Parcel) : this() {
        todayCount = parcel.readInt()
        latestVisitor = parcel.readParcelable(User::class.java.classLoader)
    }

    companion object {
        @JvmField
        val CREATOR = ProfileVisitInfoCreator()
    }

    class ProfileVisitInfoCreator : Parcelable.Creator<ProfileVisitInfo> {
        override fun createFromParcel(parcel: Parcel): ProfileVisitInfo {
            return ProfileVisitInfo(parcel)
        }

        override fun newArray(size: Int): Array<ProfileVisitInfo?> {
            return arrayOfNulls(size)
        }
    }
}
