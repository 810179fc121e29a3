package com.weltatix.jike.data.server.meta.type

import androidx.annotation.Keep
import com.weltatix.jike.core.domain.ContentsDescriber
import com.weltatix.jike.data.common.helper.StableIdHelper

@Keep
class BeginnerGuide(val text: String,
                    val url: String) : TypeNeo() {

    override fun describeContents() = ContentsDescriber.describeContents(this)

    override fun stableId() = StableIdHelper.stableId(this)

}
