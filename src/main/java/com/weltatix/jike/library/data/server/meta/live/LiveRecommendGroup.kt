/*
 * List container whose items are the mutable lives list, plus an untyped key for loading more.
 */
package com.weltatix.jike.library.data.server.meta.live

import androidx.annotation.Keep
import com.weltatix.jike.library.data.server.meta.type.container.ListContainer

@Keep
class LiveRecommendGroup : ListContainer<LiveRecommendItem>() {
    var loadMoreKey: Any? = null

    val lives = mutableListOf<LiveRecommendItem>()
    override fun items() = lives
}
