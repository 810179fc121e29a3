/*
 * Base list page for hashtag feeds that hooks the recycler view's data and scroll listeners at
 * setup and lets subclasses stamp loaded items with a hashtag page reference.
 */
package com.weltatix.jike.bu.hashtag

import android.view.View
import com.weltatix.jike.library.data.client.TrackableItem
import com.weltatix.jike.library.mod_scaffold.recyclerview.ScaledSmoothScroller
import page.ListPage

abstract class BaseHashTagFeedFragment : ListPage() {

    override fun setupView(view: View) {
        super.setupView(view)
        fragmentRecyclerView.run {
            bindDataListener(this)
            addScrollListener(this)
        }
    }

    override fun scrollRecyclerToTop(callback: ScaledSmoothScroller.ScrollCallback?) {
        // Hidden pages ignore scroll-to-top requests, so the callback is not forwarded.
        if (getUserVisible()) {
            super.scrollRecyclerToTop(callback)
        }
    }

    protected fun List<TrackableItem>.putHashTagProperties(hashTagId: String) = forEach {
        it.putEventProperty("page_ref_type", "HASHTAG")
        it.putEventProperty("page_ref_id", hashTagId)
    }
}
