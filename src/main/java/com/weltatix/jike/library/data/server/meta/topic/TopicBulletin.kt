/*
 * Topic bulletin made of text content and a link, parceled by hand: writeToParcel writes content
 * then link, and the private parcel constructor reads them back in that same order.
 */
package com.weltatix.jike.library.data.server.meta.topic

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import app.paging.ParcelLike

@Keep
class TopicBulletin(var content: String = "", var link: String = "") : ParcelLike {
    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(content)
        parcel.writeString(link)
    }

    /**
     * Reads must follow the write order, and a null read becomes an empty string.
     */
    private constructor(parcel: Parcel) : this(parcel.readString() ?: "", parcel.readString() ?: "")

    companion object CREATOR : Parcelable.Creator<TopicBulletin> {

        override fun createFromParcel(parcel: Parcel): TopicBulletin = TopicBulletin(parcel)

        override fun newArray(size: Int) = arrayOfNulls<TopicBulletin>(size)

    }
}
