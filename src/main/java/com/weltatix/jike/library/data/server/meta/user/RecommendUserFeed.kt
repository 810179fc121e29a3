/*
 * Wraps one FindUser as a TypeNeo feed item. Its parcel description and stable id come from shared
 * helpers that are given the whole object.
 */
package com.weltatix.jike.library.data.server.meta.user

import androidx.annotation.Keep
import app.feed2.StableIdUtils
import app.paging.ParcelableHelper
import com.weltatix.jike.library.data.server.meta.finduser.FindUser
import com.weltatix.jike.library.data.server.meta.type.TypeNeo

@Keep
class RecommendUserFeed : TypeNeo() {

    /**
     * Must be assigned before first read, or Kotlin throws on access.
     */
    lateinit var user: FindUser

    override fun describeContents(): Int {
        return ParcelableHelper.describeContents(this)
    }

    override fun stableId(): String {
        return StableIdUtils.extractStableId(this)
    }
}
