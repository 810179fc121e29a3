/*
 * Wraps a link as a UgcMessage so it can stand as the target of an endow update, and parcels only
 * that link string. EndowTargetCreator reads the string back and builds a new instance from it.
 * The id, read and dislike methods defer to the shared feed helpers.
 */
package com.weltatix.jike.library.data.server.meta.type.personalupdate

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.weltatix.jike.library.data.server.meta.type.message.UgcMessage

import app.feed2.DislikeUtils
import app.feed2.ReadInfoUtils
import app.feed2.StableIdUtils

@Keep
class EndowTarget(val link: String) : UgcMessage() {
    // parcelable part
    override fun describeContents() = 0
    override fun stableId(): String = StableIdUtils.extractStableId(this)
    override fun getReadId(): String? = ReadInfoUtils.extractReadId(this)
    override fun getReadType(): String = ReadInfoUtils.extractReadType(this)
    override fun hasDislikeReason(): Boolean = DislikeUtils.hasDislikeReasons(this)

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(link)
    }

    class EndowTargetCreator : Parcelable.Creator<EndowTarget> {
        /**
         * The !! throws if the string read is null. writeToParcel always writes a non-null link.
         */
        override fun createFromParcel(input: Parcel) =
            EndowTarget(input.readString()!!)

        override fun newArray(size: Int): Array<EndowTarget?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EndowTarget> = EndowTargetCreator()
    }
}
