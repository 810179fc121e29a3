/*
 * Carries a source and a current page name through Android parcels by writing each one as its
 * proto enum number and reading the numbers back in the same order.
 */
package app.page

import android.os.Parcel
import android.os.Parcelable
import app.paging.ParcelLike
import app.paging.ParcelableHelper
import com.ralrero.jike.proto.PageName

data class PageNames(
        @JvmField val source: PageName,
        @JvmField val current: PageName
) : ParcelLike {
    companion object CREATOR : Parcelable.Creator<PageNames> {
        override fun createFromParcel(source: Parcel): PageNames {
            return PageNames(source)
        }

        override fun newArray(size: Int): Array<PageNames?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * The reads must match the write order in writeToParcel, with source first and then current,
     * or the two names come back swapped.
     */
    constructor(parcel: Parcel) : this(
            PageName.forNumber(parcel.readInt()),
            PageName.forNumber(parcel.readInt())
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(source.number);
        dest.writeInt(current.number);
    }

    override fun describeContents(): Int {
        return ParcelableHelper.describeContents(this)
    }
}
