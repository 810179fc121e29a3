package com.weltatix.jike.library.data.server.meta.live

import androidx.annotation.Keep
import com.weltatix.jike.library.data.client.EntitySupport
import com.weltatix.jike.library.data.server.meta.user.User

@Keep
class LiveUser : EntitySupport() {
    lateinit var user: User
    var liveRoom: LiveRoom? = null
    var isMuted = false
    /**
     * Throws UninitializedPropertyAccessException if user was never assigned.
     */
    override fun id(): String = user.id()
}
