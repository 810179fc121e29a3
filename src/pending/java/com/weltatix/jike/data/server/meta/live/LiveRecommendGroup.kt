/*
 * Groups recommended live items in a list container, exposing the lives list as its items plus an
 * untyped key for loading more.
 */
package com.weltatix.jike.data.server.meta.live

import androidx.annotation.Keep
import com.weltatix.jike.core.domain.ContentsDescriber
import app.feed2.StableIdUtils
import com.weltatix.jike.library.data.server.meta.type.container.ListContainer

@Keep
class LiveRecommendGroup : ListContainer<LiveRecommendItem>() {
    var loadMoreKey: Any? = null
    val lives: MutableList<LiveRecommendItem> = mutableListOf()
    /**
     * Returns the lives list itself, so additions to lives show up in items.
     */
    override fun items(): List<LiveRecommendItem> = lives
    override fun stableId(): String = StableIdUtils.extractStableId(this)

    override fun describeContents() = ContentsDescriber.describe(this)
}
