/*
 * A model for a recommended-user card, holding an id, an optional user and an optional post
 * preview with text and pictures. It adds its type, id and presenting type to the event properties
 * inherited from TypeNeo, and hands the contents description and stable id to shared helpers.
 */
package com.weltatix.jike.data.server.meta.recommend.item

import androidx.annotation.Keep

import com.weltatix.jike.core.domain.ContentsDescriber
import app.feed2.StableIdUtils
import com.weltatix.jike.library.data.server.meta.Picture
import com.weltatix.jike.library.data.server.meta.type.TypeNeo
import com.weltatix.jike.library.data.server.meta.user.User

@Keep
class RecommendUserCard : TypeNeo() {
    var id: String = ""
    var user: User? = null
    var post: Posts? = null

    override fun eventProperties(): Map<String, Any?> {
        // toMutableMap copies the inherited map, so the three puts never change the parent's map,
        // and they overwrite any entries the parent has under the same keys.
        return super.eventProperties().toMutableMap().apply {
            put("content_type", type)
            put("content_id", id)
            put("presenting_type", presentingType)
        }
    }

    override fun describeContents() = ContentsDescriber.describe(this)

    override fun stableId() = StableIdUtils.extractStableId(this)

    @Keep
    class Posts {
        var content: String? = null
        var pictures: List<Picture> = emptyList()
    }
}
