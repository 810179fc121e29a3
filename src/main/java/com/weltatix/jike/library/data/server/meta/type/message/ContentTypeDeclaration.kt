/*
 * Parcelable declaration with a single withAIGC flag; isDefault() uses data-class equality with
 * the shared default, so it is true exactly when the flag is false.
 */
package com.weltatix.jike.library.data.server.meta.type.message

import android.os.Parcelable

import androidx.annotation.Keep

import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class ContentTypeDeclaration(val withAIGC: Boolean) : Parcelable {
    fun isDefault() = this == defaultInstance()

    companion object {

        private val default = ContentTypeDeclaration(false)

        fun defaultInstance() = default
    }
}
