/*
 * Pinned feed item with a tag, title and link that it adds to the base analytics properties;
 * stable id and parcel flags come from shared helpers.
 */
package com.weltatix.jike.library.data.server.meta.topic

import androidx.annotation.Keep

import com.weltatix.jike.library.data.server.meta.type.TypeNeo

import app.feed2.StableIdUtils

import app.paging.ParcelableHelper

@Keep
class PinnedArea : TypeNeo() {
    override fun describeContents() = ParcelableHelper.describeContents(this)

    override fun eventProperties(): HashMap<String, Any?> {
        val map = super.eventProperties()
        (map as HashMap<String, Any?>).put("content_type", "text")
        map.put("title", title)
        map.put("url", linkUrl)
        map.put("tag", tag)
        return map
    }

    override fun stableId(): String = StableIdUtils.extractStableId(this)

    val tag: String = ""
    val title: String = ""
    val linkUrl: String = ""
}
