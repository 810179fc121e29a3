/*
 * Parcelable pair of pin flags, personal update and hashtag, both false unless set; Parcelize
 * generates its parcel code.
 */
package com.weltatix.jike.data.server.meta.type.message

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.android.parcel.Parcelize

@Keep
@Parcelize
data class PinStatus(
        val personalUpdate: Boolean = false,
        val hashtag: Boolean = false
) : Parcelable
