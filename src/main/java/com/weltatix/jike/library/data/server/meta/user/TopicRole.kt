/*
 * Holds four display strings for a topic role and moves them through Android Parcels. Every field
 * starts as an empty string. writeToParcel writes role, picUrl, url and text in that order, and
 * the Parcel constructor reads them back in the same order, so reordering one side breaks the
 * other.
 */
package com.weltatix.jike.library.data.server.meta.user

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import app.paging.ParcelLike
import app.paging.ParcelableHelper

@Keep
class TopicRole() : ParcelLike {

    var role = ""
    var picUrl: String = ""
    var url = ""
    var text = ""

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(role)
        parcel.writeString(picUrl)
        parcel.writeString(url)
        parcel.writeString(text)
    }

    override fun describeContents(): Int {
        return ParcelableHelper.describeContents(this)
    }

    constructor(parcel: Parcel) : this() {
        // Any null string read here becomes empty, so every field stays non-null after
        // unparceling.
        role = parcel.readString() ?: ""
        picUrl = parcel.readString() ?: ""
        url = parcel.readString() ?: ""
        text = parcel.readString() ?: ""
    }

    companion object {
        @JvmField
        val CREATOR = TopicRoleCreator()
    }

    class TopicRoleCreator : Parcelable.Creator<TopicRole> {
        override fun createFromParcel(parcel: Parcel): TopicRole {
            return TopicRole(parcel)
        }

        override fun newArray(size: Int): Array<TopicRole?> {
            return arrayOfNulls(size)
        }
    }

}
