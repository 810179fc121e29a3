/*
 * Holds a scheduled live notice and flattens it into a Parcel field by field, and CREATOR reads
 * the fields back in exactly the written order. The nullable subscription flag takes a presence
 * int followed by a value int, so null stays distinct from false.
 */
package com.weltatix.jike.data.server.meta.live

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import app.util.Timestamp
import com.weltatix.jike.library.data.server.meta.Picture

@Keep
data class LiveNoticeInfo(
    val id: String,
    val status: String,
    val presetTime: Timestamp,
    val createdAt: Timestamp,
    var isSubscribing: Boolean? = null,
    val picture: Picture,
    val title: String,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(status)
        out.writeParcelable(presetTime, flags)
        out.writeParcelable(createdAt, flags)
        // presence flag followed by the value when present
        val subscribing = isSubscribing
        // For example, null writes 0, true writes 1 then 1, and false writes 1 then 0.
        if (subscribing == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (subscribing) 1 else 0)
        }
        out.writeParcelable(picture, flags)
        out.writeString(title)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LiveNoticeInfo> = object : Parcelable.Creator<LiveNoticeInfo> {
            override fun createFromParcel(parcel: Parcel): LiveNoticeInfo {
                // Every field except the flag uses !!, so a missing value throws
                // NullPointerException instead of building a partial object; any change to the
                // write order must be mirrored here.
                return LiveNoticeInfo(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readParcelable<Timestamp>(LiveNoticeInfo::class.java.classLoader)!!,
                    parcel.readParcelable<Timestamp>(LiveNoticeInfo::class.java.classLoader)!!,
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    parcel.readParcelable<Picture>(LiveNoticeInfo::class.java.classLoader)!!,
                    parcel.readString()!!,
                )
            }

            override fun newArray(size: Int): Array<LiveNoticeInfo?> {
                return arrayOfNulls(size)
            }
        }
    }
}
