/*
 * Wraps an int bit mask of media kinds (image, GIF, video) that can be combined with union, tested
 * bit by bit, compared by value and sent through a Parcel as that single int. The three base masks
 * live in the companion and back both the getters and the is-checks.
 */
package app.media2

import android.os.Parcel
import android.os.Parcelable

class MediaFormatType(private val flags: Int) : Parcelable {

    /**
     * True when the image bit is set. A combined mask such as 0x0101 answers true here and for
     * video but false for GIF, and a mask of 0 answers false to all three checks.
     */
    fun isImage(): Boolean = (IMAGE.flags and flags) != 0

    fun isGif(): Boolean = (GIF.flags and flags) != 0

    fun isVideo(): Boolean = (VIDEO.flags and flags) != 0

    fun union(type: MediaFormatType): MediaFormatType {
        return MediaFormatType(flags or type.flags)
    }

    override fun describeContents(): Int = 0

    /**
     * The parameter named flags shadows the field, so this.flags is needed to write the mask
     * rather than the Parcel write flags.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(this.flags)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MediaFormatType) return false

        return flags == other.flags
    }

    override fun hashCode(): Int {
        return flags
    }

    override fun toString(): String {
        return "MediaFormatType(image=${isImage()}, gif=${isGif()}, video=${isVideo()})"
    }

    companion object FACTORY {

        @JvmField
        val CREATOR: Parcelable.Creator<MediaFormatType> = MediaFormatTypeCreator()
        private val IMAGE = MediaFormatType(0x0001)
        private val GIF = MediaFormatType(0x0010)
        private val VIDEO = MediaFormatType(0x0100)

        fun getImageType(): MediaFormatType {
            return IMAGE
        }

        fun getGifType(): MediaFormatType {
            return GIF
        }

        fun getVideoType(): MediaFormatType {
            return VIDEO
        }

    }

    class MediaFormatTypeCreator : Parcelable.Creator<MediaFormatType> {
        override fun createFromParcel(parcel: Parcel): MediaFormatType {
            return MediaFormatType(parcel.readInt())
        }

        override fun newArray(size: Int): Array<out MediaFormatType?> {
            return arrayOfNulls(size)
        }
    }

}
