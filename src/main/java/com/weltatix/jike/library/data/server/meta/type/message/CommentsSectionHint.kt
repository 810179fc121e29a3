/*
 * Parcelable title and content pair for a comments-section hint, parceled by the Parcelize plugin.
 */
package com.weltatix.jike.library.data.server.meta.type.message

import android.os.Parcelable

import androidx.annotation.Keep

import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class CommentsSectionHint(val title: String, val content: String) : Parcelable
