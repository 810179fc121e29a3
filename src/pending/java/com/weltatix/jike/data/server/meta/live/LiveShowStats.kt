/*
 * Holds a show's duration, visited count and emoji count. It is parcelled by hand, with CREATOR
 * reading the three ints in the order that writeToParcel writes them.
 */
package com.weltatix.jike.data.server.meta.live

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class LiveShowStats(val duration: Int,
                         val visitedCount: Int,
                         val emojiCount: Int) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LiveShowStats> = object : Parcelable.Creator<LiveShowStats> {
            // The read order must match writeToParcel, or the fields come back swapped.
            override fun createFromParcel(source: Parcel) = LiveShowStats(
                    source.readInt(), source.readInt(), source.readInt()
            )

            override fun newArray(size: Int) = arrayOfNulls<LiveShowStats>(size)
        }

        /**
         * Returns one shared instance whose values are all -1.
         */
        fun getEmpty() = empty
        private val empty = LiveShowStats(-1, -1, -1)
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(duration)
        out.writeInt(visitedCount)
        out.writeInt(emojiCount)
    }

}
