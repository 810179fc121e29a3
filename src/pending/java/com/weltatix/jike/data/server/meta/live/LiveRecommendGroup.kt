package com.weltatix.jike.data.server.meta.live

import androidx.annotation.Keep
import com.weltatix.jike.core.domain.ContentsDescriber
import com.weltatix.jike.data.common.ability.StableIdHelper
import com.weltatix.jike.library.data.server.meta.type.container.ListContainer

@Keep
class LiveRecommendGroup : ListContainer<LiveRecommendItem>() {
    var loadMoreKey: Any? = null
    val lives: MutableList<LiveRecommendItem> = mutableListOf()
    /**
     * items() returns the same mutable lives list, so additions to lives show up through items().
     */
    override fun items(): List<LiveRecommendItem> = lives
    override fun stableId(): String = StableIdHelper.stableId(this)

    override fun describeContents() = ContentsDescriber.describe(this)
}
