/*
 * Holds a picture's name, collection and asset URL, plus optional holder users and holders URL,
 * and can be written to a Parcel.
 */
package com.weltatix.jike.library.data.server.meta

import android.os.Parcelable
import androidx.annotation.Keep
import com.weltatix.jike.library.data.server.meta.user.User
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class NFTPictureInfo(
    val name: String,
    val collection: String,
    val assetURL: String,
    val collectionHolders: List<User>?,
    val collectionHoldersURL: String?,
) : Parcelable
