/*
 * Parcelable notice of a live with preset and creation times, a picture, a title and an optional
 * subscription flag. writeToParcel writes the fields in declaration order, and createFromParcel
 * reads them back in that same order, so any field change must update both. Timestamp and Picture
 * travel as nested parcelables, loaded with this class's class loader.
 */
package com.weltatix.jike.library.data.server.meta.live

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.weltatix.jike.library.data.server.meta.Picture
import app.util.Timestamp

@Keep
data class LiveNoticeInfo(
    val id: String,
    val status: String,
    val presetTime: Timestamp,
    val createdAt: Timestamp,
    var isSubscribing: Boolean? = null,
    val picture: Picture,
    val title: String
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(status)
        out.writeParcelable(presetTime, flags)
        out.writeParcelable(createdAt, flags)
        // Nullable flag: 0 for null, otherwise 1 followed by the value
        if (isSubscribing == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // For example, true writes 1 then 1, false writes 1 then 0, and null writes only 0.
            out.writeInt(if (isSubscribing == true) 1 else 0)
        }
        out.writeParcelable(picture, flags)
        out.writeString(title)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LiveNoticeInfo> = LiveNoticeInfoCreator()
    }

    class LiveNoticeInfoCreator : Parcelable.Creator<LiveNoticeInfo> {
        override fun createFromParcel(parcel: Parcel): LiveNoticeInfo {
            // Arguments are evaluated left to right to match the write order. The two readInt
            // calls for isSubscribing read the flag and then the value, and !! throws if a
            // required field is absent.
            return LiveNoticeInfo(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readParcelable<Timestamp>(LiveNoticeInfo::class.java.classLoader)!!,
                parcel.readParcelable<Timestamp>(LiveNoticeInfo::class.java.classLoader)!!,
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readParcelable<Picture>(LiveNoticeInfo::class.java.classLoader)!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<LiveNoticeInfo?> {
            return arrayOfNulls(size)
        }
    }
}
