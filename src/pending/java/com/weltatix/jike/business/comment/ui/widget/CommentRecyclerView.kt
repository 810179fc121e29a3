/*
 * Pages in comments through the key-based load-more base class, and also asks the subclass's
 * presenter to load(-1) at most once, on the first load-more after the adapter's data is ready.
 * Callers that have already loaded may call markAutoLoadTriggered before that point to suppress
 * the extra load.
 */
package com.weltatix.jike.business.comment.ui.widget

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView
import com.weltatix.jike.R
import com.weltatix.jike.business.comment.ui.presenter.CommentGate
import com.weltatix.jike.core.util.ResourceUtils
import com.weltatix.jike.library.data.server.meta.type.message.Comment
import com.weltatix.jike.library.data.server.response.comment.CommentListResponse
import com.weltatix.jike.network.NetworkConfig
import com.weltatix.jike.view.widget.LinearLayoutManagerWithLastChildMatchStyle
import com.weltatix.jike.view.widget.LoadMoreKeyRecyclerView

abstract class CommentRecyclerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : LoadMoreKeyRecyclerView<Comment, CommentListResponse>(context, attrs, defStyleAttr) {
    /**
     * One-shot flag: once set, by either path, onLoadMore never issues presenter.load(-1) again.
     */
    private var autoLoadTriggered = false

    override fun createLayoutManager(): RecyclerView.LayoutManager {
        // provideAdapter reads this view's adapter on every call, so a later adapter change is
        // still seen by the layout manager.
        return object : LinearLayoutManagerWithLastChildMatchStyle(context, true) {
            override fun provideAdapter() = this@CommentRecyclerView.adapter
        }
    }

    fun markAutoLoadTriggered() {
        autoLoadTriggered = true
    }

    override fun onLoadMore() {
        super.onLoadMore()
        // The first load-more after the adapter's data is ready also calls presenter.load(-1), at
        // most once. Calling markAutoLoadTriggered beforehand suppresses it.
        if (!autoLoadTriggered && adapter.isDataReady()) {
            autoLoadTriggered = true
            presenter.load(-1)
        }
    }

    /**
     * Subclasses supply the presenter; here it is used only for the one-time load(-1).
     */
    protected abstract val presenter: CommentGate

    override fun getErrorMarginTop() = ResourceUtils.getDimen(R.dimen.error_margin_top_with_header)

    /**
     * Loading more is requested only while the value from q() is below
     * NetworkConfig.loadMoreOffset().
     */
    override fun needLoadMore() = linearLayoutManager.q() < NetworkConfig.loadMoreOffset()
}
