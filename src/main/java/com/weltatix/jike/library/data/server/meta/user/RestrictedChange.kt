/*
 * Pairs an optional time for the next allowed change with a limit count, and parcels them by hand.
 * writeToParcel writes the timestamp, then the int. RestrictedChangeCreator reads them back in
 * that order into the primary constructor, so both sides must change together.
 */
package com.weltatix.jike.library.data.server.meta.user

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import app.util.Timestamp

@Keep
data class RestrictedChange(
        val nextChangeDate: Timestamp?,
        val limits: Int
) : Parcelable {

        override fun describeContents(): Int {
                return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
                // A null nextChangeDate is written as a null marker and reads back as null.
                out.writeParcelable(nextChangeDate, flags)
                out.writeInt(limits)
        }

        companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<RestrictedChange> = RestrictedChangeCreator()
        }

        class RestrictedChangeCreator : Parcelable.Creator<RestrictedChange> {
                override fun createFromParcel(parcel: Parcel): RestrictedChange {
                        return RestrictedChange(
                                parcel.readParcelable(RestrictedChange::class.java.classLoader),
                                parcel.readInt()
                        )
                }

                override fun newArray(size: Int): Array<RestrictedChange?> {
                        return arrayOfNulls(size)
                }
        }
}
