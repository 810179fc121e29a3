/*
 * Extends the scroll-observing comment list with three changes: an item animator that tells
 * exposure-tracking holders about additions and removals and does not animate changes or moves, a
 * linear layout manager bound to the load-more adapter, and at most one extra load request during
 * paging. Subclasses supply the CommentActions loader. Callers set the two flags through
 * markLoadTriggered and markLoadDeferred. loadMore reads those flags after the base class's paging
 * has run.
 */
package com.weltatix.jike.bu.comment.ui.widget

import adapter.BaseLoadMoreAdapter
import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.DefaultItemAnimator
import com.weltatix.jike.R
import com.weltatix.jike.bu.feed.ui.widget.ScrollEventObserverRecyclerView
import com.weltatix.jike.library.data.server.meta.type.message.Comment
import com.weltatix.jike.library.data.server.response.comment.CommentListResponse
import com.weltatix.jike.view.widget.LinearLayoutManagerWithLastChildMatchStyle
import app.ui.holder2.ItemExposureHolder
import app.limit.Limits
import app.comment.input.CommentActions
import app.util.StringResUtils

abstract class CommentRecyclerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
        ScrollEventObserverRecyclerView<Comment, CommentListResponse>(context, attrs, defStyleAttr) {

    /**
     * Once this is true, loadMore never issues its extra request again. It is set by loadMore
     * itself or by markLoadTriggered, and nothing in this class resets it.
     */
    private var loadTriggered = false
    /**
     * Set only by markLoadDeferred. It lets loadMore issue the extra request even when the adapter
     * has not failed.
     */
    private var loadDeferred = false

    protected abstract fun getLoader(): CommentActions

    /**
     * Assigned after super.initRecyclerView(), so it replaces any animator the base class installed.
     */
    override fun initRecyclerView() {
        super.initRecyclerView()
        // 定制item动画，增删时通知holder，变更和移动时长为0
        itemAnimator = object : DefaultItemAnimator() {
            override fun onRemoveStarting(item: ViewHolder?) {
                if (item is ItemExposureHolder<*>) {
                    item.checkVisibility(4, null)
                }
                // A removal also sends a synthetic scroll-state event; an addition does not.
                mockScrollStateChangeEvent()
            }

            override fun onAddStarting(item: ViewHolder) {
                if (item is ItemExposureHolder<*>) {
                    item.checkVisibility(3, null)
                }
            }

            // Change and move durations are zero, so updated and shifted rows jump straight into
            // place; only additions and removals keep the default animations.
            override fun getChangeDuration(): Long {
                return 0
            }

            override fun getMoveDuration(): Long {
                return 0
            }
        }
    }

    override val isNearTop: Boolean get() {
        // Near the top means the last fully visible position is below the default limit. If the
        // limit were 20, position 5 counts as near the top. When no item is fully visible the call
        // returns NO_POSITION (-1), which also counts as near the top.
        return linearLayoutManager.findLastCompletelyVisibleItemPosition() < Limits.getDefaultLimit()
    }

    override fun createLayoutManager(): RecyclerView.LayoutManager {
        return object : LinearLayoutManagerWithLastChildMatchStyle(context, true) {
            override fun getAdapterHelper(): BaseLoadMoreAdapter<*, *> {
                return this@CommentRecyclerView.adapter
            }

            /**
             * 子view获取焦点时不自动滚动
             */
            override fun onRequestChildFocus(parent: RecyclerView, state: RecyclerView.State, child: View, focused: View?): Boolean {
                // Returning true reports the focus request as handled, so the layout manager does
                // not scroll to bring the focused child into view.
                return true
            }
        }
    }

    /**
     * super.loadMore() always runs first. The extra request only fires when the adapter reports a
     * failure or a load was deferred through markLoadDeferred.
     */
    override fun loadMore() {
        super.loadMore()
        // Fires at most once per view instance. It needs two things: no earlier trigger, and
        // either an adapter failure or a deferred load.
        if (!loadTriggered && (adapter.failed() || loadDeferred)) {
            loadTriggered = true
            getLoader().scrollToPosition(-1)
        }
    }

    override val errorMarginTop: Int get() {
        return StringResUtils.getColorById(R.dimen.standard_margin)
    }

    fun markLoadTriggered() {
        loadTriggered = true
    }

    fun markLoadDeferred() {
        loadDeferred = true
    }

}
