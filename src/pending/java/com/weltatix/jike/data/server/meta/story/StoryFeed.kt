/*
 * A story feed entry holding an optional user and an optional story resource, with constants for
 * the entry types.
 */
package com.weltatix.jike.data.server.meta.story

import androidx.annotation.Keep

import com.weltatix.jike.core.domain.ContentsDescriber
import app.feed2.StableIdUtils
import com.weltatix.jike.library.data.server.meta.type.TypeNeo
import com.weltatix.jike.library.data.server.meta.user.User

@Keep
class StoryFeed : TypeNeo() {

    var data: StoryFeedResource? = null
    var user: User? = null

    /**
     * This is a JVM transient field, so serializers that skip transient fields leave it out.
     */
    @Transient
    var showAnim = false

    /**
     * Uses the user id first, then the resource id. For example, with no user and a data id of
     * "r1", the result is "r1".
     */
    override fun id(): String {
        return user?.id() ?: data?.id ?: ""
    }

    override fun describeContents() = ContentsDescriber.describe(this)

    override fun stableId() = StableIdUtils.extractStableId(this)

    companion object {
        const val TYPE_USER_STORY = "USER_STORY"
        const val TYPE_STORY_RESOURCE = "STORY_RESOURCE"
        const val TYPE_USER_LIVE = "USER_LIVE"
    }
}
