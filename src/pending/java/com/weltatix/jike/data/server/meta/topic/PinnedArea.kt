/*
 * A pinned entry carrying a tag, title and link that extends its parent's analytics event
 * properties; the contents description and stable id are delegated to shared helpers.
 */
package com.weltatix.jike.data.server.meta.topic

import androidx.annotation.Keep
import com.weltatix.jike.core.domain.ContentsDescriber
import app.feed2.StableIdUtils
import com.weltatix.jike.library.data.server.meta.type.TypeNeo

@Keep
class PinnedArea : TypeNeo() {
    val tag: String = ""
    val title: String = ""
    val linkUrl: String = ""


    /**
     * Adds four keys onto the parent's map, overwriting any parent entry with the same key, and
     * content_type is always "text".
     */
    override fun eventProperties(): HashMap<String, Any> {
        return super.eventProperties().apply {
            this["content_type"] = "text"
            this["title"] = title
            this["url"] = linkUrl
            this["tag"] = tag
        }
    }

    override fun describeContents() = ContentsDescriber.describeContents(this)

    override fun stableId() = StableIdUtils.extractStableId(this)

}
