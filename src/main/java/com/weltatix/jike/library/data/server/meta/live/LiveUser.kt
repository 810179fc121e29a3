/*
 * Pairs a user with an optional live room and a mute flag. id() reads user, so user must be
 * assigned before id() is called.
 */
package com.weltatix.jike.library.data.server.meta.live

import androidx.annotation.Keep
import com.weltatix.jike.library.data.client.TrackableItem
import com.weltatix.jike.library.data.server.meta.user.User

@Keep
class LiveUser : TrackableItem() {
    lateinit var user: User
    var liveRoom: LiveRoom? = null
    var isMuted = false
    override fun id(): String = user.id()
}
