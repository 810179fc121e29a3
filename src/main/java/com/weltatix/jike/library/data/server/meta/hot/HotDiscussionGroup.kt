/*
 * Groups hot discussion entries and hands its own list to the ListContainer base class.
 */
package com.weltatix.jike.library.data.server.meta.hot

import androidx.annotation.Keep
import com.weltatix.jike.library.data.server.meta.type.container.ListContainer

@Keep
class HotDiscussionGroup : ListContainer<HotDiscussionItem>() {
    val discussions = mutableListOf<HotDiscussionItem>()

    /**
     * Returns the same list object that discussions holds, not a copy.
     */
    override fun items(): MutableList<HotDiscussionItem> {
        return discussions
    }
}
