/*
 * Shows blocked topics as a paged, pull-to-refresh list. PagedListBase asks this fragment for its
 * title, adapter, refresh layout, recycler view and empty tip. The nested pager fetches each page
 * from UserApi2.listDismissedTopics, and TopicViewAdapter renders the topics.
 */
package syroria

import android.content.Context
import adapter.BaseLoadMoreAdapter
import app.api.UserApi2
import app.ui.holder2.ItemExposureHolder
import com.weltatix.jike.R
import com.weltatix.jike.library.data.server.meta.topic.Topic
import com.weltatix.jike.library.data.server.response.topic.TopicListResponse
import com.weltatix.jike.library.mod_scaffold.ui.RgRecyclerView
import com.weltatix.jike.library.mod_scaffold.widget.refresh.PullRefreshLayout
import com.weltatix.jike.view.widget.recyclerview.JvmHelper
import com.weltatix.jike.view.widget.recyclerview.LoadMoreDelegate
import io.reactivex.Observable
import page.PagedListBase

/**
 * Blocked topics list page
 */
class SyroRiaFragment : PagedListBase<PullRefreshLayout<*>>() {
    override fun getPageTitle(): String {
        return getString(R.string.blocked_topics)
    }

    override fun createAdapter(): BaseLoadMoreAdapter<out ItemExposureHolder<*>, *> {
        return TopicViewAdapter()
    }

    override fun createRefreshLayout(): PullRefreshLayout<*> {
        // The layout is typed to Topic, matching the adapter's item type.
        return PullRefreshLayout<Topic>(context)
    }

    override fun createRecyclerView(): RgRecyclerView<*> {
        // The recycler view is built around SyroRiaPager, which supplies the pages of this
        // list.
        return JvmHelper.createLoadMore(SyroRiaPager(context))
    }

    override fun emptyTipRes(): IntArray {
        // A new array is built on every call.
        return intArrayOf(0, 2131886274)
    }

    class SyroRiaPager(context: Context?) : LoadMoreDelegate<Topic>(context) {
        /**
         * loadKey is passed through unchanged, so page keys are whatever LoadMoreDelegate
         * supplies.
         */
        override fun loadMore(loadKey: Any?): Observable<TopicListResponse> {
            return UserApi2.listDismissedTopics(loadKey)
        }
    }
}
