/*
 * Recommends one user as a card, carrying an id and an optional post preview with text and
 * pictures.
 */
package com.weltatix.jike.library.data.server.meta.recommend.item

import androidx.annotation.Keep
import com.weltatix.jike.library.data.server.meta.Picture
import com.weltatix.jike.library.data.server.meta.type.TypeNeo
import com.weltatix.jike.library.data.server.meta.user.User

@Keep
class RecommendUserCard : TypeNeo() {
    var user: User? = null
    var id: String = ""
    var post: Posts? = null

    /**
     * Copies the parent's event properties into a mutable map, then adds or overwrites the content
     * type, id and presenting type keys.
     */
    override fun eventProperties() = super.eventProperties()
            .toMutableMap()
            .also {
                it["content_type"] = type
                it["content_id"] = id
                it["presenting_type"] = presentingType
            }

    @Keep
    class Posts {
        var content: String? = null
        var pictures: List<Picture> = emptyList()
    }
}
