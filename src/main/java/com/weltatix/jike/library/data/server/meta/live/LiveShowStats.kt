/*
 * Holds summary figures for a live show (duration, visited count, emoji count) and parcels them as
 * three ints in field order. LiveRoom.copyWith(showStats) places an instance into the streamer's
 * showData.
 */
package com.weltatix.jike.library.data.server.meta.live

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class LiveShowStats(val duration: Int, val visitedCount: Int, val emojiCount: Int) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(duration)
        dest.writeInt(visitedCount)
        dest.writeInt(emojiCount)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LiveShowStats> = object : Parcelable.Creator<LiveShowStats> {
            override fun createFromParcel(parcel: Parcel): LiveShowStats {
                return LiveShowStats(parcel.readInt(), parcel.readInt(), parcel.readInt())
            }

            override fun newArray(size: Int): Array<LiveShowStats?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Sentinel with every count at -1, marking stats that are not available.
         */
        val empty = LiveShowStats(-1, -1, -1)
    }
}
