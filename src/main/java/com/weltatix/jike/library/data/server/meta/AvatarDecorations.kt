/*
 * Holds two optional Picture decorations for an avatar and sends them through an Android Parcel.
 * writeToParcel and the CREATOR must keep the same order, campaign first and then sponsor. Either
 * value may be null, and a null is written and read back as null.
 */
package com.weltatix.jike.library.data.server.meta

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

/**
 * 头像装饰元素
 */
@Keep
data class AvatarDecorations(
        var campaign: Picture?,
        var sponsor: Picture?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeParcelable(campaign, flags)
        out.writeParcelable(sponsor, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AvatarDecorations> = object : Parcelable.Creator<AvatarDecorations> {
            override fun createFromParcel(parcel: Parcel): AvatarDecorations {
                return AvatarDecorations(
                        parcel.readParcelable(AvatarDecorations::class.java.classLoader),
                        parcel.readParcelable(AvatarDecorations::class.java.classLoader)
                )
            }

            override fun newArray(size: Int): Array<AvatarDecorations?> {
                return arrayOfNulls(size)
            }
        }
    }
}
