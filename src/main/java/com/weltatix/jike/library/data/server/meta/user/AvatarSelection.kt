package com.weltatix.jike.library.data.server.meta.user

import android.os.Parcelable

import androidx.annotation.Keep

import kotlinx.parcelize.Parcelize

/**
 * One way offered for changing the avatar: a title shown in the choice list and a link to open
 * ("album" picks a picture from the gallery).
 */
@Keep
@Parcelize
data class AvatarSelection(val title: String, val link: String) : Parcelable
