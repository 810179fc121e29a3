/*
 * Holds the audience count, capacity and emoji count of a live room. It is parcelled by hand, and
 * CREATOR reads the three ints back in the same order that writeToParcel writes them.
 */
package com.weltatix.jike.data.server.meta.live

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class LiveRoomStats(val audiences: Int, // user count
                         val capacity: Int, // max user count
                         val emojiCount: Int) :
        Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LiveRoomStats> = object : Parcelable.Creator<LiveRoomStats> {
            // The read order must match writeToParcel, or the fields come back swapped.
            override fun createFromParcel(source: Parcel) = LiveRoomStats(
                    source.readInt(), source.readInt(), source.readInt()
            )

            override fun newArray(size: Int) = arrayOfNulls<LiveRoomStats>(size)
        }

        /**
         * Returns one shared instance with all counts at -1.
         */
        fun getEmpty() = empty
        private val empty = LiveRoomStats(-1, -1, -1)
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(audiences)
        out.writeInt(capacity)
        out.writeInt(emojiCount)
    }

    fun isFull(): Boolean {
        // For example, 50 audiences with a capacity of 50 counts as full, and the empty stats (-1
        // and -1) also count as full.
        return audiences >= capacity
    }
}
