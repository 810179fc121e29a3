/*
 * Pairs a user with a count for a notification item. id() uses the user's id, and falls back to
 * the inherited id when the user or the user's id is null.
 */
package com.weltatix.jike.library.data.server.meta.type.notification

import androidx.annotation.Keep

import com.weltatix.jike.library.data.client.TrackableItem
import com.weltatix.jike.library.data.server.meta.user.User

import app.feed2.StableIdUtils
import app.paging.ParcelableHelper

@Keep
class AvatarGreet : TrackableItem() {
    var count: Int = 0

    var user: User? = null

    override fun id(): String = user?.id() ?: super.id()

    override fun describeContents() = ParcelableHelper.describeContents(this)
    override fun stableId(): String = StableIdUtils.extractStableId(this)
}
