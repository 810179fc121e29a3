/*
 * Extends the load-more message list with a switch that blocks touch and holds back smooth
 * scrolls. While touch is off, each smooth scroll request only records its target in
 * pendingPosition. Turning touch back on runs the last recorded target through snapScrollTo and
 * clears it. More pages are reported as long as loadMoreKey is set.
 */
package com.weltatix.jike.business.video.ui.widget

import android.content.Context
import android.view.MotionEvent
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import com.weltatix.jike.library.data.server.meta.type.message.Message
import com.weltatix.jike.library.data.server.response.message.MessageListResponse
import com.weltatix.jike.view.widget.LoadMoreKeyRecyclerView

abstract class VideoListRecyclerView(context: Context) : LoadMoreKeyRecyclerView<Message, MessageListResponse>(context) {

    private var touchEnabled = true

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // Touch events are swallowed while touch is disabled
        return !touchEnabled || super.dispatchTouchEvent(ev)
    }

    override fun hasMore(): Boolean {
        return loadMoreKey != null
    }

    /**
     * Requests made while touch is disabled overwrite earlier ones, so only the last target is
     * scrolled to; -1 means none is waiting.
     */
    fun setTouchEnable(enable: Boolean) {
        this.touchEnabled = enable
        if (enable && pendingPosition != -1) {
            snapScrollTo(pendingPosition)
            pendingPosition = -1
        }
    }

    // Scroll target requested while touch was disabled
    private var pendingPosition = -1

    override fun createLayoutManager(): RecyclerView.LayoutManager {
        return object : LinearLayoutManager(context) {
            /**
             * Replaces the default smooth scroll, so every request either goes through
             * snapScrollTo or is deferred.
             */
            override fun smoothScrollToPosition(recyclerView: RecyclerView, state: RecyclerView.State?, position: Int) {
                if (touchEnabled) {
                    snapScrollTo(position)
                } else {
                    pendingPosition = position
                }

            }
        }
    }

    private fun snapScrollTo(position: Int) {
        val scroller = object : LinearSmoothScroller(context) {

            // Snap the target item to the start
            override fun d(): Int {
                return -1
            }
        }
        scroller.c(position)
        layoutManager?.startSmoothScroll(scroller)
    }
}
