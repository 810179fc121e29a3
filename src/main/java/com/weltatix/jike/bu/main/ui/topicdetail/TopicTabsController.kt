/*
 * Wraps the tab bar, slide bar and pager of a topic page, which are inflated into the container
 * when the controller is created. The tab pages come from a single TopicTabsView. The first
 * bindTopic creates it, and later calls only change its topic. Until then, every call that
 * forwards to it does nothing. Callbacks for scrolling, refresh permission and slider reset are
 * kept in fields and read when their event fires, so they can be set before or after bindTopic.
 */
package com.weltatix.jike.bu.main.ui.topicdetail

import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import ui.binding.ViewPagerTabsBinding
import com.weltatix.jike.R
import com.weltatix.jike.bu.main.ui.topicdetail.widget.InterceptFrameLayout
import com.weltatix.jike.library.data.server.meta.topic.Topic
import io.reactivex.rxjava3.core.Observable
import io.belvinor.android.widget.slide.SlideBarLayout
import com.jakewharton.rxbinding4.view.clicks
import app.shape.ShapeBackgrounds
import app.util.ContextUtils
import app.util.ViewBinder
import app.feed3.debouncedClicks

class TopicTabsController(private val container: ViewGroup,
                          private val pageName: String?,
                          private val onLoadDoneListener: (() -> Unit)) {

    private val context = container.context
    /**
     * Inflated with attach set to true, so the views are added to the container as soon as the
     * controller exists.
     */
    private val binding: ViewPagerTabsBinding = ViewBinder.inflate(ViewPagerTabsBinding::class.java, container.context, container, true)
    private var tabsView: TopicTabsView? = null
    /**
     * Stays null until the first bindTopic call.
     */
    val currentTabs get() = tabsView
    private var listener: ((Int) -> Unit)? = null
    private var refreshEnabledProvider: (() -> Boolean)? = null
    private var onSliderReset: (() -> Unit)? = null

    init {
        ShapeBackgrounds.fillBuilderWithColor(R.color.tab_section_gradient_ids).withCornerMask(3).withShadowRadius(8f).applyTo(tabContainer())
    }

    private fun slideBar(): SlideBarLayout = binding.slideBar
    private fun tabContainer(): View = binding.linearLayout
    private fun viewPagerContainer(): InterceptFrameLayout = binding.interceptLayout

    fun refresh() {
        tabsView?.refreshCurrentFragment()
    }

    fun bindClicks(listener: () -> Unit) {
        // Debounced slide bar clicks and plain clicks on the pager area both reach the same
        // listener.
        Observable.merge(
                slideBar().debouncedClicks(),
                viewPagerContainer().clicks()
        ).subscribe {
            listener()
        }
    }

    fun setScrollListener(listener: (Int) -> Unit) {
        this.listener = listener
    }

    /**
     * Asked whenever the slider moves: whether the pages may pull to refresh at this position.
     */
    fun setRefreshEnabledProvider(provider: () -> Boolean) {
        refreshEnabledProvider = provider
    }

    /**
     * Runs after the pages were reset (resetScroll), to bring the slider back in place.
     */
    fun setOnSliderReset(action: () -> Unit) {
        onSliderReset = action
    }

    fun onSliderScrolled() {
        // If no provider is set, or no tabs exist yet, the refresh state is left unchanged.
        val provider = refreshEnabledProvider ?: return
        tabsView?.setRefreshEnabled(provider())
    }

    /**
     * Unlike resetScrollPosition, this also runs the slider reset callback after the pages are
     * reset.
     */
    fun resetScroll() {
        tabsView?.resetScroll()
        onSliderReset?.invoke()
    }

    fun clearCurrentPage() {
        tabsView?.clearCurrentPage()
    }

    fun resetScrollPosition() {
        tabsView?.resetScroll()
    }

    fun setInterceptFunc(func: () -> Boolean) {
        // The same function decides interception for both the slide bar and the pager area.
        slideBar().setInterceptFunc(func)
        viewPagerContainer().setInterceptFunc(func)
    }

    fun bindTopic(topic: Topic) {
        if (tabsView != null) {
            tabsView?.topic = topic
        } else {
            val tabs = TopicTabsView(context, topic, pageName, onLoadDoneListener)
            tabsView = tabs
            // The container's context must lead to a FragmentActivity; otherwise this cast fails.
            tabs.setup(binding.tabLayout, binding.viewPager,
                    (ContextUtils.getActivity(context) as FragmentActivity).supportFragmentManager)
            // Reports the scroll offset in whole pager heights, skipped until the pager is laid out
            tabs.addScrollListener { offset ->
                val height = tabs.viewPager.height
                if (height > 0) {
                    // This is integer division, so an offset of 1500 with a 600 pixel tall pager
                    // reports 2.
                    listener?.invoke((offset / height))
                }
            }
        }
    }
}
