package com.weltatix.jike.data.server.meta.live

import androidx.annotation.Keep
import com.weltatix.jike.data.common.ability.ReadIdentity
import com.weltatix.jike.core.domain.ContentsDescriber
import com.weltatix.jike.data.common.ability.StableIdHelper

@Keep
class LiveRecommendItem : LiveFeed() {
    var loadMoreKey: Any? = null
    val reason: String = ""       // 推荐理由

    override fun stableId(): String = StableIdHelper.stableId(this)
    override fun getReadExtraParams() = ReadIdentity.readExtraParams(this)

    override fun describeContents() = ContentsDescriber.describe(this)
}
