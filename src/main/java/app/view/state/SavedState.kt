/*
 * Saves a view's index and count across state restore by appending them after the superclass state
 * in a Parcel.
 */
package app.view.state

import android.os.Parcel
import android.os.Parcelable
import android.view.View

class SavedState : View.BaseSavedState {

    var index = 0
    var count = 0

    constructor(superState: Parcelable) : super(superState)

    /**
     * Reached only through CREATOR.
     */
    private constructor(input: Parcel) : super(input) {
        index = input.readInt()
        count = input.readInt()
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Reads in the private constructor must follow this order: superclass state, then index,
        // then count.
        super.writeToParcel(out, flags)
        out.writeInt(index)
        out.writeInt(count)
    }

    companion object {

        const val SIZE = 8

        @JvmField
        val CREATOR = object : Parcelable.Creator<SavedState> {
            override fun createFromParcel(input: Parcel) = SavedState(input)

            override fun newArray(size: Int): Array<SavedState?> = arrayOfNulls(size)
        }
    }
}
