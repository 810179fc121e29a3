/*
 * Carries an id and a text as a parcelable trackable item, writing both after the superclass's
 * fields so that reading back restores them in the same order.
 */
package com.weltatix.jike.library.data.server.meta

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.weltatix.jike.library.data.client.TrackableItem
import app.feed2.StableIdUtils
import app.paging.ParcelableHelper

@Keep
class TextNeo : TrackableItem {
    var id: String = ""
    var text: String = ""

    constructor() : super()

    /**
     * Reads the fields in the order writeToParcel writes them, and a null string becomes empty.
     */
    constructor(parcel: Parcel) : super(parcel) {
        id = parcel.readString() ?: ""
        text = parcel.readString() ?: ""
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeString(id)
        parcel.writeString(text)
    }

    override fun describeContents(): Int {
        return ParcelableHelper.describeContents(this)
    }

    override fun stableId(): String {
        return StableIdUtils.extractStableId(this)
    }

    /**
     * Named CREATOR so that Android's Parcelable machinery can find it when rebuilding instances.
     */
    companion object CREATOR : Parcelable.Creator<TextNeo> {
        override fun createFromParcel(parcel: Parcel): TextNeo {
            return TextNeo(parcel)
        }

        override fun newArray(size: Int): Array<TextNeo?> {
            return arrayOfNulls(size)
        }
    }
}
