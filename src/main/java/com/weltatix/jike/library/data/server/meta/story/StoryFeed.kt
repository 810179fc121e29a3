/*
 * Represents a feed entry for stories, backed by a user or a story resource.
 */
package com.weltatix.jike.library.data.server.meta.story

import androidx.annotation.Keep
import com.weltatix.jike.library.data.server.meta.type.TypeNeo
import com.weltatix.jike.library.data.server.meta.user.User

@Keep
class StoryFeed : TypeNeo() {

    var data: StoryFeedResource? = null
    var user: User? = null
    @Transient
    var showAnim: Boolean = false

    companion object {
        const val TYPE_USER_STORY = "USER_STORY"
        const val TYPE_STORY_RESOURCE = "STORY_RESOURCE"
    }

    /**
     * Prefers the user's id, then the resource id, falling back to an empty string.
     */
    override fun id() = user?.id() ?: data?.id ?: ""
}
