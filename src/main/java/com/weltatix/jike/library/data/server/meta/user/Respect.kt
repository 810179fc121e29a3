/*
 * Records one user's message to a target user, with id, text and creation time. It is trackable,
 * and its stable id and parcel description come from shared helpers.
 */
package com.weltatix.jike.library.data.server.meta.user

import androidx.annotation.Keep
import app.feed2.StableIdUtils
import app.paging.ParcelableHelper
import app.util.Timestamp
import com.weltatix.jike.library.data.client.TrackableItem

@Keep
class Respect(var id: String
              , var user: User
              , var targetUser: User
              , var content: String
              , var createdAt: Timestamp
)
    :TrackableItem() {

    override fun describeContents(): Int {
        return ParcelableHelper.describeContents(this)
    }

    override fun stableId(): String {
        return StableIdUtils.extractStableId(this)
    }
}
