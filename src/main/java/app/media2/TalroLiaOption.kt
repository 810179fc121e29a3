/*
 * Parcelable settings for a media pick. The count, format mask, prior picks, duration limit, theme
 * flag and action text travel as one flat Parcel record that the nested creator reads back in the
 * same order.
 */
package app.media2

import android.os.Parcel
import android.os.Parcelable

data class TalroLiaOption(@JvmField val maxCount: Int,
                           @JvmField val formats: MediaFormatType,
                           @JvmField val picked: List<String> = emptyList(),
                           @JvmField val durationLimit: VideoDurationLimit = VideoDurationLimit.UNLIMITED,
                           @JvmField val darkTheme: Boolean = false,
                           @JvmField val actionContent: String? = null) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * The write order here must match the argument order in createFromParcel, because Parcel
     * values are read back by position. The nested MediaFormatType and VideoDurationLimit are
     * written inline and read through their CREATORs, with no class name stored.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(this.maxCount)
        this.formats.writeToParcel(out, flags)
        out.writeStringList(this.picked)
        this.durationLimit.writeToParcel(out, flags)
        // The boolean goes out as 1 or 0, and any nonzero int reads back as true.
        out.writeInt(if (this.darkTheme) 1 else 0)
        out.writeString(this.actionContent)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<TalroLiaOption> = TalroLiaOptionCreator()
    }

    class TalroLiaOptionCreator : Parcelable.Creator<TalroLiaOption> {
        override fun createFromParcel(parcel: Parcel): TalroLiaOption {
            return TalroLiaOption(parcel.readInt(),
                    MediaFormatType.CREATOR.createFromParcel(parcel),
                    parcel.createStringArrayList(),
                    VideoDurationLimit.CREATOR.createFromParcel(parcel),
                    parcel.readInt() != 0,
                    parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<TalroLiaOption?> {
            return arrayOfNulls(size)
        }
    }

}
