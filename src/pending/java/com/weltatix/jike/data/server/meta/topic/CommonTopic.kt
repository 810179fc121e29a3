/*
 * A Topic whose read id, read type and contents description are all delegated to shared helpers
 * given this instance, with a fixed extra id.
 */
package com.weltatix.jike.data.server.meta.topic

import androidx.annotation.Keep
import com.weltatix.jike.core.domain.ContentsDescriber
import app.feed2.ReadInfoUtils

@Keep
class CommonTopic : Topic() {
    override fun extraId(): String = "comment"

    override val readId: String
        get() = ReadInfoUtils.extractReadId(this)

    override val readType: String
        get() = ReadInfoUtils.extractReadType(this)

    override fun describeContents() = ContentsDescriber.describeContents(this)

}
