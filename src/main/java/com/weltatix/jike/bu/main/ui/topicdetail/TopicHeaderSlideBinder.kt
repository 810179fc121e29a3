/*
 * Ties the slide layout's scroll state to the topic header and reports whether the title should
 * show. Layout offset and presenter scroll both feed distance, which decides isTitleHidden. The
 * layout's hidden flag sets isHeaderHidden. Together they produce isVisible, which is passed to
 * onTitleVisibleChanges. The header's visible range is shifted by the status bar height and the
 * presenter's scroll before it goes back to the presenter.
 */
package com.weltatix.jike.bu.main.ui.topicdetail

import io.belvinor.android.widget.slide.SlideLayout
import delegate.ObservableDelegate
import app.util.ScreenMetrics

class TopicHeaderSlideBinder(laySlide: SlideLayout, private val headerPresenter: TopicHeaderPresenter, private val onTitleVisibleChanges: (Boolean) -> Unit) {

    private var headerVisibleRange: IntRange? = null
    private var headerOffset = 0
    /**
     * The title counts as hidden once the scrolled distance reaches the content bottom: with a
     * content bottom of 300, headerOffset 250 and extraOffset 60, distance is 310, so 300 - 310 <=
     * 0 hides it.
     */
    private var distance: Int by ObservableDelegate(0) {
        isTitleHidden = headerPresenter.getContentBottom() - it <= 0
    }
    private var headerVisibleOffsetRange: IntRange? by ObservableDelegate<IntRange?>(null) { range ->
        range?.let { headerPresenter.updateRange(it) }
    }
    private var isHeaderHidden: Boolean by ObservableDelegate(false) {
        onHeaderChanged()
    }
    private var isTitleHidden: Boolean by ObservableDelegate(false) {
        onHeaderChanged()
    }
    private var isVisible: Boolean by ObservableDelegate(true) {
        onTitleVisibleChanges(it)
    }
    private var extraOffset = 0

    private fun onHeaderChanged() {
        isVisible = !isTitleHidden && !isHeaderHidden
    }

    init {
        laySlide.onOffsetChange {
            headerOffset = -it
            updateDistance()
        }
        laySlide.onHeaderHiddenChange {
            isHeaderHidden = it
        }
        laySlide.onHeaderVisibleRangeChange {
            // The range start moves down by the status bar height so the range measures below it.
            headerVisibleRange = IntRange(it.first + ScreenMetrics.statusBarHeight, it.last)
            updateHeaderRange()
        }
        headerPresenter.setScrollListener {
            extraOffset = it
            updateDistance()
            updateHeaderRange()
        }
    }

    private fun updateHeaderRange() {
        // Does nothing until the layout has reported a range at least once.
        headerVisibleRange?.let {
            headerVisibleOffsetRange = IntRange(it.first + extraOffset, it.last + extraOffset)
        }
    }

    private fun updateDistance() {
        distance = headerOffset + extraOffset
    }

}
