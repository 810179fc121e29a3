/*
 * Parcelable audience data made of a nullable live URL and a muted flag.
 */
package com.weltatix.jike.data.server.meta.live

import android.os.Parcelable

import androidx.annotation.Keep

import com.weltatix.jike.library.data.server.response.user.RelationUsers

import kotlinx.android.parcel.IgnoredOnParcel
import kotlinx.android.parcel.Parcelize

@Keep
@Parcelize
data class AudienceExtra(val liveUrl: String?, val isMuted: Boolean) : Parcelable {
    /**
     * Left out of the parcel and marked transient, so a recreated copy starts with null and must
     * be given it again.
     */
    @IgnoredOnParcel
    @Transient
    var relationUsers: RelationUsers? = null
}
