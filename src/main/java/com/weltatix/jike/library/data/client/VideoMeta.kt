/*
 * Describes one video by its file and cover paths, pixel size, length in microseconds, mute flag
 * and whether it is remote. It can be sent through an Android Parcel, and EmptyHolder supplies one
 * shared blank instance. Equality and hashing look only at path, cover, size and duration.
 */
package com.weltatix.jike.library.data.client

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import app.paging.ParcelLike
import app.paging.ParcelableHelper

/**
 * 视频元信息
 */
@Keep
class VideoMeta(val path: String, val coverPath: String, val width: Int, val height: Int, val durationUs: Long, val mute: Boolean, val isRemote: Boolean = false) : ParcelLike {
    /**
     * Fields must be read in the same order writeToParcel writes them; a null string in the parcel
     * makes the non-null assertion throw.
     */
    constructor(input: Parcel) : this(input.readString()!!, input.readString()!!, input.readInt(), input.readInt(), input.readLong(), input.readByte().toInt() != 0, input.readByte().toInt() != 0)

    object EmptyHolder {
        // One instance is created once and returned by every getEmpty call, so callers share it
        // rather than getting a new object.
        private val EMPTY = VideoMeta("", "", 0, 0, 0, false)

        fun getEmpty() = EMPTY
    }

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(path)
        writeString(coverPath)
        writeInt(width)
        writeInt(height)
        writeLong(durationUs)
        // Booleans are written as one byte each, 1 or 0, and read back as true for any nonzero
        // byte.
        writeByte((if (mute) 1 else 0).toByte())
        writeByte((if (isRemote) 1 else 0).toByte())
    }

    /**
     * mute and isRemote are ignored, so a muted and an unmuted copy of the same clip count as
     * equal.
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

    /**
     * Uses exactly the fields equals compares, keeping equal objects at equal hashes.
     */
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

    companion object CREATOR : Parcelable.Creator<VideoMeta> {
        override fun createFromParcel(source: Parcel) = VideoMeta(source)

        override fun newArray(size: Int): Array<VideoMeta?> = arrayOfNulls(size)
    }

}
