/*
 * Carries an audience's live link and muted flag through a Parcel. writeToParcel writes liveUrl
 * and then isMuted as 1 or 0, and the creator reads them back in that same order.
 */
package com.weltatix.jike.library.data.server.meta.live

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.weltatix.jike.library.data.server.response.user.RelationUsers

@Keep
data class AudienceExtra(val liveUrl: String?, val isMuted: Boolean) : Parcelable {

    /**
     * This field is transient and writeToParcel never writes it, so it is null on every instance
     * built by createFromParcel.
     */
    @Transient
    var relationUsers: RelationUsers? = null

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(liveUrl)
        out.writeInt(if (isMuted) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AudienceExtra> = AudienceExtraCreator()
    }

    class AudienceExtraCreator : Parcelable.Creator<AudienceExtra> {
        /**
         * Any nonzero int reads back as muted; the read order must match the write order.
         */
        override fun createFromParcel(parcel: Parcel): AudienceExtra =
                AudienceExtra(parcel.readString(), parcel.readInt() != 0)

        override fun newArray(size: Int): Array<AudienceExtra?> = arrayOfNulls(size)
    }
}
