/*
 * Packs a live streamer's token, push URL list, show stats and device id into an Android Parcel,
 * and rebuilds them through CREATOR.
 */
package com.weltatix.jike.data.server.meta.live

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class StreamerExtra(
        val token: String,
        val livePushUrls: List<String>,
        val showData: LiveShowStats,
        val deviceId: String
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<StreamerExtra> {
            override fun createFromParcel(parcel: Parcel): StreamerExtra {
                // Fields are read in the same order that writeToParcel writes them, so changing
                // the order on one side alone shifts every later field.
                return StreamerExtra(
                        parcel.readString(),
                        parcel.createStringArrayList(),
                        LiveShowStats.CREATOR.createFromParcel(parcel),
                        parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<StreamerExtra?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, i: Int) {
        out.writeString(token)
        out.writeStringList(livePushUrls)
        // The stats are written inline with no marker, so LiveShowStats.CREATOR must read exactly
        // what this writes.
        showData.writeToParcel(out, i)
        out.writeString(deviceId)
    }
}
