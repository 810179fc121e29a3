/*
 * Parcelable comment-group flags; isDefault() uses data-class equality against a shared all-false
 * instance, so it is true only when both flags are false.
 */
package com.weltatix.jike.library.data.server.meta.type.message

import android.os.Parcelable

import androidx.annotation.Keep

import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class CommentGroup(val following: Boolean, val sponsor: Boolean) : Parcelable {
    fun isDefault() = this == defaultInstance()

    companion object {

        private val default = CommentGroup(false, false)

        fun defaultInstance() = default
    }
}
