package com.weltatix.jike.library.data.server.meta.type.personalupdate

import androidx.annotation.Keep
import com.weltatix.jike.library.data.server.meta.live.LiveRoom
import read.ReadableUpdate

@Keep
class LiveSharePersonalUpdate : PersonalUpdate(), ReadableUpdate {
    lateinit var live: LiveRoom
    var verb: String = ""

    /**
     * Reads live, so this throws UninitializedPropertyAccessException if live was never assigned.
     */
    override val readId: String
        get() = live.id
    override val readType: String
        get() = "LIVE"
}
