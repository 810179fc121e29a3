/*
 * A parcelable current/total pair with a float ratio, written to and read from a Parcel in the
 * order current, then total.
 */
package com.weltatix.jike.bu.media.domain

import android.os.Parcel
import android.os.Parcelable
import app.paging.ParcelLike
import app.paging.ParcelableHelper

open class Progress : ParcelLike {
    var current: Long = 0
    var total: Long = 0

    constructor()

    /**
     * Float division: current 30 and total 120 give 0.25. A total of 0 gives NaN or Infinity.
     */
    fun getProgress() = current.toFloat() / total

    /**
     * The write order must match the Parcel constructor's read order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(current)
        dest.writeLong(total)
    }

    override fun describeContents() = ParcelableHelper.describeContents(this)

    protected constructor(parcel: Parcel) {
        current = parcel.readLong()
        total = parcel.readLong()
    }


    companion object CREATOR : Parcelable.Creator<Progress> {
        override fun createFromParcel(source: Parcel) = Progress(source)
        override fun newArray(size: Int) = arrayOfNulls<Progress>(size)
    }
}
