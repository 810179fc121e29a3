/*
 * Holds a video's file path, cover path, pixel size, duration in microseconds and mute flag, and
 * writes them to and reads them from an Android Parcel. writeToParcel and the Parcel constructor
 * must handle the fields in the same order. CREATOR passes that constructor to Parcel readers so
 * they can rebuild single instances and arrays.
 */
package com.weltatix.jike.bu.personalupdate.domain

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import app.paging.ParcelLike
import app.paging.ParcelableHelper

@Keep
class VideoMeta(
        val path: String,
        val coverPath: String,
        val width: Int,
        val height: Int,
        val durationUs: Long,
        val mute: Boolean
) : ParcelLike {
    /**
     * Named CREATOR so the companion is exposed as a static field with that name, and each call
     * builds the object through the Parcel constructor below.
     */
    companion object CREATOR : Parcelable.Creator<VideoMeta> {

        override fun createFromParcel(source: Parcel) = VideoMeta(source)

        override fun newArray(size: Int) = arrayOfNulls<VideoMeta>(size)
    }

    object Defaults {

        /**
         * One shared placeholder with empty paths, zero size and duration, and mute off.
         */
        val empty = VideoMeta("", "", 0, 0, 0, false)
    }

    /**
     * Equality compares path, cover path, width, height and duration but not mute, so two values
     * that differ only in mute are equal; hashCode uses the same five fields to stay consistent
     * with this.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as VideoMeta

        if (path != other.path) return false
        if (coverPath != other.coverPath) return false
        if (width != other.width) return false
        if (height != other.height) return false
        if (durationUs != other.durationUs) return false

        return true
    }

    override fun hashCode(): Int {
        var result = path.hashCode()
        result = 31 * result + coverPath.hashCode()
        result = 31 * result + width
        result = 31 * result + height
        result = 31 * result + durationUs.hashCode()
        return result
    }

    override fun toString(): String {
        return "VideoMeta(path='$path', coverPath='$coverPath', width=$width, height=$height, durationUs=$durationUs, mute=$mute)"
    }

    override fun describeContents() = ParcelableHelper.describeContents(this)

    /**
     * The writes must stay in the same order as the reads in the Parcel constructor; a field added
     * or moved on only one side shifts every read after it.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.path)
        dest.writeString(this.coverPath)
        dest.writeInt(this.width)
        dest.writeInt(this.height)
        dest.writeLong(this.durationUs)
        // Mute is stored as one byte, 1 or 0, and the reader treats any nonzero byte as true.
        dest.writeByte(if (this.mute) 1.toByte() else 0.toByte())
    }

    /**
     * readString()!! throws if the parcel holds a null string; writeToParcel never writes one,
     * because path and coverPath are non-null.
     */
    constructor(`in`: Parcel) : this(
            `in`.readString()!!,
            `in`.readString()!!,
            `in`.readInt(),
            `in`.readInt(),
            `in`.readLong(),
            `in`.readByte() != 0.toByte()
    )
}
