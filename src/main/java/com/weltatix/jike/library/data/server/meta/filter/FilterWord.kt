/*
 * One filter word with its content, id and time strings, usable as a trackable item; expiresAt and
 * updatedAt stay raw strings, unparsed here.
 */
package com.weltatix.jike.library.data.server.meta.filter

import androidx.annotation.Keep
import com.weltatix.jike.library.data.client.TrackableItem
import app.paging.ParcelableHelper
import app.feed2.StableIdUtils

@Keep
data class FilterWord(
    val content: String,
    val expiresAt: String,
    val id: String,
    val updatedAt: String
) : TrackableItem() {

    /**
     * Delegates to ParcelableHelper rather than returning a fixed value.
     */
    override fun describeContents(): Int {
        return ParcelableHelper.describeContents(this)
    }

    /**
     * The stable id is derived by StableIdUtils from this whole instance.
     */
    override fun stableId(): String {
        return StableIdUtils.extractStableId(this)
    }
}
