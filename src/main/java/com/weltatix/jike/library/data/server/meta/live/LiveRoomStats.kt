/*
 * Holds a room's current audience count, capacity and emoji count, and parcels them as three ints.
 * The write order in writeToParcel must match the read order in createFromParcel.
 */
package com.weltatix.jike.library.data.server.meta.live

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class LiveRoomStats(val audiences: Int, val capacity: Int, val emojiCount: Int) : Parcelable {
    /**
     * Full when audiences reach or pass capacity, for example 10 of 10 is true. The empty sentinel
     * (-1 of -1) also counts as full.
     */
    val isFull: Boolean
        get() = audiences >= capacity

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(audiences)
        dest.writeInt(capacity)
        dest.writeInt(emojiCount)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LiveRoomStats> = object : Parcelable.Creator<LiveRoomStats> {
            override fun createFromParcel(parcel: Parcel): LiveRoomStats {
                return LiveRoomStats(parcel.readInt(), parcel.readInt(), parcel.readInt())
            }

            override fun newArray(size: Int): Array<LiveRoomStats?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Sentinel with every count at -1, which LiveRoom.toStatus uses when a room has no stats.
         */
        val empty = LiveRoomStats(-1, -1, -1)
    }
}
