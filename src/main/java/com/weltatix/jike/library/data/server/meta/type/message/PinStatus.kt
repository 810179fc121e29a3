/*
 * Carries two pin flags, one for a personal update and one for a hashtag, and moves them through
 * an Android Parcel as two ints. writeToParcel and PinStatusCreator must keep the same field
 * order: personalUpdate, then hashtag.
 */
package com.weltatix.jike.library.data.server.meta.type.message

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class PinStatus(
    val personalUpdate: Boolean = false,
    val hashtag: Boolean = false
) : Parcelable {
    /**
     * True when either flag is set.
     */
    fun hasPin() = personalUpdate || hashtag
    // parcelable part
    override fun describeContents() = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt((if (personalUpdate) 1 else 0))
        out.writeInt((if (hashtag) 1 else 0))
    }

    class PinStatusCreator : Parcelable.Creator<PinStatus> {
        /**
         * Any nonzero int reads back as true.
         */
        override fun createFromParcel(input: Parcel) =
            PinStatus(
                (input.readInt() != 0),
                (input.readInt() != 0)
            )

        override fun newArray(size: Int): Array<PinStatus?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PinStatus> = PinStatusCreator()
    }
}
