/*
 * Feed entry for a live room that can be tracked as a readable update, keyed by the room id under
 * the read type LIVE.
 */
package com.weltatix.jike.library.data.server.meta.live

import androidx.annotation.Keep
import com.weltatix.jike.library.data.server.meta.type.TypeNeo
import com.weltatix.jike.library.data.server.meta.user.User
import nk.ReadableUpdate

@Keep
open class LiveFeed : TypeNeo(), ReadableUpdate {

    var content: String? = null

    lateinit var live: LiveRoom

    // 观众
    var audiences: List<User> = emptyList()

    /**
     * Throws if live was never assigned, because it is lateinit.
     */
    override fun getReadId() = live.id

    override fun getReadType() = "LIVE"
}
