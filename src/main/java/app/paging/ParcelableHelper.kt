package app.paging

import android.os.Parcelable

object ParcelableHelper {

    /**
     * The Parcelable.describeContents value of the app's data objects: none of them holds a file
     * descriptor, so no special contents are flagged.
     */
    @JvmStatic
    fun describeContents(parcelable: Parcelable): Int = 0

    @JvmStatic
    fun describe(parcelable: Parcelable): Int = describeContents(parcelable)
}
