/*
 * Holds a product entry made of icon, title, subtitle and link strings and writes them to a Parcel
 * in that order. The nested creator reads them back in the same order, so both methods must change
 * together.
 */
package com.weltatix.jike.library.data.server.meta.user

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class UserProduct(
        val icon: String,
        val title: String,
        val subtitle: String,
        val link: String
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
        writeString(icon)
        writeString(title)
        writeString(subtitle)
        writeString(link)
    }

    class UserProductCreator : Parcelable.Creator<UserProduct> {
        override fun createFromParcel(source: Parcel) = source.run {
            // Each !! throws NullPointerException if a null string is read.
            UserProduct(readString()!!, readString()!!, readString()!!, readString()!!)
        }

        override fun newArray(size: Int) = arrayOfNulls<UserProduct>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserProduct> = UserProductCreator()
    }
}
