/*
 * An adapter that passes its own layout id to the owning fragment as the view type, so the
 * fragment creates and inflates every row.
 */
package com.weltatix.jike.business.search.ui.startpage.findtopic

import android.view.ViewGroup
import com.weltatix.jike.ui.adapter.BaseTopicAdapter

class SearchTopicListAdapter(layoutId: Int, fragment: SearchTopicDiscoverFragment) : BaseTopicAdapter(layoutId) {
    private val fragment = fragment

    override fun createTopicViewHolder(parent: ViewGroup): SearchTopicDiscoverViewHolder {
        return fragment.createViewHolder(parent, layoutId)
    }
}
