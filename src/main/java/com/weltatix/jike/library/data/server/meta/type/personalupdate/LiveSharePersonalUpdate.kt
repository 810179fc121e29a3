/*
 * A personal update that shares a live room and reports it for read tracking by the room's ID with
 * type LIVE.
 */
package com.weltatix.jike.library.data.server.meta.type.personalupdate

import androidx.annotation.Keep
import com.weltatix.jike.library.data.server.meta.live.LiveRoom
import nk.ReadableUpdate

@Keep
class LiveSharePersonalUpdate : PersonalUpdate(), ReadableUpdate {
    /**
     * Must be assigned before getReadId runs, because reading an unset lateinit property throws.
     */
    lateinit var live: LiveRoom
    var verb: String = ""

    override fun getReadId(): String = live.id
    override fun getReadType(): String = "LIVE"
}
