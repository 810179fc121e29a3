/*
 * Holds hot discussion items and serves them as the container's items.
 */
package com.weltatix.jike.data.server.meta.hot

import androidx.annotation.Keep

import com.weltatix.jike.library.data.server.meta.type.container.ListContainer

@Keep
class HotDiscussionGroup : ListContainer<HotDiscussionItem>() {
    val discussions = mutableListOf<HotDiscussionItem>()
    /**
     * Returns the same mutable list, not a copy, so changes through either reach both.
     */
    override fun items() = discussions
}
