/*
 * A bulletin with content text and a link, written to and rebuilt from an Android Parcel as two
 * strings in a fixed order.
 */
package com.weltatix.jike.data.server.meta.topic

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import app.paging.ParcelLike

@Keep
class TopicBulletin(
        var content: String = "",
        var link: String = ""
) : ParcelLike {

    /**
     * Writes content before link; createFromParcel reads back in that same order, so the two must
     * change together.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(content)
        parcel.writeString(link)
    }

    override fun describeContents() = 0

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<TopicBulletin> {

            // A null string read from the parcel becomes "", matching the constructor defaults.
            override fun createFromParcel(parcel: Parcel) = TopicBulletin(parcel.readString()?:"",parcel.readString()?:"")

            override fun newArray(size: Int) = arrayOfNulls<TopicBulletin>(size)
        }
    }
}
