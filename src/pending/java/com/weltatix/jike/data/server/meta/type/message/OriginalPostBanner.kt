/*
 * Parcelable banner with required content text and a nullable url; Parcelize generates its parcel
 * code.
 */
package com.weltatix.jike.data.server.meta.type.message

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.android.parcel.Parcelize

@Keep
@Parcelize
data class OriginalPostBanner(
        val content: String,
        val url: String?
) : Parcelable
