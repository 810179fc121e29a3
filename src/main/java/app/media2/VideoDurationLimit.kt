/*
 * Carries a min and max video duration across Parcel boundaries, with presets built from TimeUnit
 * conversions. Values are in milliseconds, so SHORT spans 3000 to 30000 and LONG spans 3000 to
 * 360000.
 */
package app.media2

import android.os.Parcel
import android.os.Parcelable
import java.util.concurrent.TimeUnit

data class VideoDurationLimit(
    @JvmField val min: Long,
    @JvmField val max: Long,
) : Parcelable {
    /**
     * Field order must match createFromParcel, which reads min and then max.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(min)
        out.writeLong(max)
    }

    override fun describeContents() = 0

    companion object {
        /**
         * A min of 0 and a max of Long.MAX_VALUE give no bound in practice.
         */
        val UNLIMITED = VideoDurationLimit(0, Long.MAX_VALUE)
        val SHORT =
            VideoDurationLimit(TimeUnit.SECONDS.toMillis(3), TimeUnit.SECONDS.toMillis(30))
        val LONG =
            VideoDurationLimit(TimeUnit.SECONDS.toMillis(3), TimeUnit.MINUTES.toMillis(6))

        @JvmField
        val CREATOR = object : Parcelable.Creator<VideoDurationLimit> {
            override fun createFromParcel(parcel: Parcel): VideoDurationLimit {
                // Kotlin evaluates arguments left to right, so the first readLong fills min,
                // matching the write order.
                return VideoDurationLimit(parcel.readLong(), parcel.readLong())
            }

            override fun newArray(size: Int): Array<out VideoDurationLimit?> {
                return arrayOfNulls(size)
            }
        }
    }
}
