/*
 * Pairs a user with a mute flag and an optional live room, and is tracked by that user's id.
 */
package com.weltatix.jike.data.server.meta.live

import androidx.annotation.Keep
import com.weltatix.jike.core.domain.ContentsDescriber
import com.weltatix.jike.library.data.client.TrackableItem
import com.weltatix.jike.library.data.server.meta.user.User

@Keep
class LiveUser : TrackableItem() {
    lateinit var user: User
    var isMuted: Boolean = false
    var liveRoom: LiveRoom? = null

    /**
     * The user must be assigned first, because reading an unset lateinit property throws.
     */
    override fun id() = this.user.id()

    override fun describeContents(): Int {
        return ContentsDescriber.describeContents(this)
    }

}
