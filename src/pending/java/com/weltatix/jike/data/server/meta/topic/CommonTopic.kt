package com.weltatix.jike.data.server.meta.topic

import androidx.annotation.Keep
import com.weltatix.jike.core.domain.ContentsDescriber
import com.weltatix.jike.data.common.helper.ReadIdentity

@Keep
class CommonTopic : Topic() {
    /**
     * extraId is the fixed string "comment" for every instance, whatever the topic holds.
     */
    override fun extraId(): String = "comment"

    override val readId: String
        get() = ReadIdentity.readId(this)

    override val readType: String
        get() = ReadIdentity.readType(this)

    override fun describeContents() = ContentsDescriber.describeContents(this)

}
