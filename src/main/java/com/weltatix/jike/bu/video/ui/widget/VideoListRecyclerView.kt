/*
 * Provides a video feed list that loads further pages while a load-more key exists. Touch can be
 * switched off: touch events are then swallowed, and smooth-scroll requests are held back.
 * setTouchEnable(true) replays the last held request, using a scroller that brings the target item
 * to the top.
 */
package com.weltatix.jike.bu.video.ui.widget

import android.content.Context
import android.view.MotionEvent
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import com.weltatix.jike.library.data.server.meta.type.message.UgcMessage
import com.weltatix.jike.library.data.server.response.message.MessageListResponse
import com.weltatix.jike.library.mod_scaffold.recyclerview.LoadMoreKeyRecyclerView

abstract class VideoListRecyclerView(context: Context) : LoadMoreKeyRecyclerView<UgcMessage, MessageListResponse>(context) {
    private var touchEnabled = true
    // Smooth scroll requested while touch was disabled, -1 if none
    private var pendingScrollPosition = -1
    /**
     * A null key means the last page was reached.
     */
    override fun canLoadMore(): Boolean {
        return loadMoreKey != null
    }

     override fun createLayoutManager(): RecyclerView.LayoutManager {
        return object : LinearLayoutManager(context) {
            override fun smoothScrollToPosition(recyclerView: RecyclerView, state: RecyclerView.State?, position: Int) {
                if (touchEnabled) {
                    smoothScrollTo(position)
                } else {
                    // Only the latest request is kept; an earlier pending position is overwritten.
                    pendingScrollPosition = position
                }
            }
        }
    }

    private fun smoothScrollTo(position: Int) {
        val scroller = TopSmoothScroller(context)
        scroller.targetPosition = position
        layoutManager?.startSmoothScroll(scroller)
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // While touch is disabled all touch events are consumed here
        return if (touchEnabled) {
            super.dispatchTouchEvent(ev)
        } else {
            true
        }
    }

    fun setTouchEnable(touchEnable: Boolean) {
        touchEnabled = touchEnable
        // Replays the held scroll once and clears it, so re-enabling touch again does not scroll a
        // second time.
        if (touchEnable && pendingScrollPosition != -1) {
            smoothScrollTo(pendingScrollPosition)
            pendingScrollPosition = -1
        }
    }

    class TopSmoothScroller(context: Context) : LinearSmoothScroller(context) {
        override fun getVerticalSnapPreference(): Int {
            // -1 is SNAP_TO_START, which aligns the target item's top edge with the top of the
            // list.
            return -1
        }
    }
}
