/*
 * Models a Topic that also carries an unread count, handing itself to ReadInfoUtils for its read
 * id and type.
 */
package com.weltatix.jike.data.server.meta.topic

import androidx.annotation.Keep
import com.weltatix.jike.core.domain.ContentsDescriber
import app.feed2.ReadInfoUtils

@Keep
class ToppingTopic : Topic() {

    /**
     * Stays 0 unless assigned.
     */
    var unreadCount: Int = 0


    override fun describeContents() = ContentsDescriber.describeContents(this)

    /**
     * Recomputed on every access rather than stored.
     */
    override val readId: String
        get() = ReadInfoUtils.extractReadId(this)

    override val readType: String
        get() = ReadInfoUtils.extractReadType(this)
}
