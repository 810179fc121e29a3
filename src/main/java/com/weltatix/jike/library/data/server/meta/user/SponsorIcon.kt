/*
 * Describes an icon by a type string and an optional Picture. A shared none value marks the
 * no-icon case. Icons are trackable, with a stable id from a shared helper, and are parceled by
 * hand: type first, then picture, read back in that order by SponsorIconCreator.
 */
package com.weltatix.jike.library.data.server.meta.user

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import app.feed2.StableIdUtils
import com.weltatix.jike.library.data.client.TrackableItem
import com.weltatix.jike.library.data.server.meta.Picture

@Keep
data class SponsorIcon(
    val type: String,
    val picture: Picture?
) : TrackableItem(), Parcelable {
    companion object {

        @JvmField
        val none = SponsorIcon("NONE", null)

        @JvmField
        val CREATOR: Parcelable.Creator<SponsorIcon> = SponsorIconCreator()
    }

    /**
     * Compares type only, so any icon whose type equals none.type counts as none, whatever its
     * picture.
     */
    val isNone: Boolean
        get() = type == none.type

    val title: String
        get() = when {
            // Only the none case gets a fixed label. Every other type yields an empty string.
            isNone -> "不展示"
            else -> ""
        }

    override fun describeContents(): Int {
        return 0
    }

    override fun stableId(): String {
        return StableIdUtils.extractStableId(this)
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(type)
        out.writeParcelable(picture, flags)
    }

    class SponsorIconCreator : Parcelable.Creator<SponsorIcon> {
        override fun createFromParcel(parcel: Parcel): SponsorIcon {
            // A null type string in the parcel throws here.
            return SponsorIcon(
                parcel.readString()!!,
                parcel.readParcelable(SponsorIcon::class.java.classLoader)
            )
        }

        override fun newArray(size: Int): Array<SponsorIcon?> {
            return arrayOfNulls(size)
        }
    }

}
