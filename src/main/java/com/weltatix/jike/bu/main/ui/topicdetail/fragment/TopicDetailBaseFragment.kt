/*
 * Base list page for topic detail tabs. setEnabled toggles whether pull refresh is allowed,
 * refreshList reloads the recycler view, and scrolling to the top is a smooth scroll that notifies
 * the given callback.
 */
package com.weltatix.jike.bu.main.ui.topicdetail.fragment

import android.view.View
import com.weltatix.jike.library.mod_scaffold.recyclerview.ScaledSmoothScroller
import page.ListPage
import widget.slide.markAsSlider

abstract class TopicDetailBaseFragment : ListPage() {

    private var enabled = true

    fun refreshList() {
        recyclerView.refreshData()
    }

    fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }

    override fun isRefreshEnabled(): Boolean {
        return enabled
    }

    override fun scrollRecyclerToTop(callback: ScaledSmoothScroller.ScrollCallback?) {
        recyclerView.smoothScrollAndNotify(callback)
    }

    override fun setupView(view: View) {
        super.setupView(view)
        recyclerView.apply {
            // Inside apply, this is the recycler view, which is passed to both registrations.
            addScrollListener(this)
            bindDataListener(this)
            markAsSlider()
        }
    }
}
