/*
 * Carries the title texts and three switches for a phone-binding screen, with Parcelable written
 * by hand. writeToParcel and Creator.createFromParcel must keep the same field order, three
 * strings and then three ints; changing one without the other shifts every later field. Booleans
 * travel as 1 or 0, and any nonzero int reads back as true.
 */
package app.account2

import android.os.Parcel
import android.os.Parcelable

data class BindPhoneUiOption(
        val title: String? = null,
        val subtitle: String? = null,
        val action: String? = null,
        val isBackEnable: Boolean = false,
        val isSkipEnable: Boolean = false,
        val maskIc: Boolean = false
) : Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(title)
        out.writeString(subtitle)
        out.writeString(action)
        out.writeInt(if (isBackEnable) 1 else 0)
        out.writeInt(if (isSkipEnable) 1 else 0)
        out.writeInt(if (maskIc) 1 else 0)
    }

    /**
     * Reads fields in the exact order writeToParcel wrote them.
     */
    class Creator : Parcelable.Creator<BindPhoneUiOption> {
        override fun createFromParcel(parcel: Parcel) = BindPhoneUiOption(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0
        )

        override fun newArray(size: Int) = arrayOfNulls<BindPhoneUiOption>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BindPhoneUiOption> = Creator()
    }
}
