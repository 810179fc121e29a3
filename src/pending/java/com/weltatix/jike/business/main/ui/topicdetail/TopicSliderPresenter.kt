/*
 * Inflates the topic slider layout into the given container and binds its views. The first
 * bindTopic call creates a single TopicPagerPresenter; later calls only replace that presenter's
 * topic. The forwarding methods do nothing while the presenter is null. Scroll offsets from the
 * pages are converted into whole page heights before they reach scrollListener.
 */
package com.weltatix.jike.business.main.ui.topicdetail

import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import butterknife.BindView
import butterknife.ButterKnife
import com.b.a.b.b_2
import com.weltatix.jike.R
import com.weltatix.jike.business.main.ui.topicdetail.widget.InterceptFrameLayout
import com.weltatix.jike.business.main.ui.topicdetail.widget.slider.SlideBarLayout
import com.weltatix.jike.core.util.ActivityUtil
import com.weltatix.jike.core.util.ViewInflater
import com.weltatix.jike.library.data.server.meta.topic.Topic
import com.weltatix.jike.widget.view.ViewStyler

class TopicSliderPresenter(private val container: ViewGroup, private val entryTab: String?, private val onLoadDoneListener: () -> Unit) {
    private val context = container.context
    private var pagerPresenter: TopicPagerPresenter? = null
    /**
     * Read when each scroll event arrives, so a listener set after bindTopic still receives
     * events.
     */
    private var scrollListener: ((Int) -> Unit)? = null

    @BindView(R.id.lay_slide_bar)
    lateinit var laySlideBar: SlideBarLayout

    @BindView(R.id.lay_view_pager_container)
    lateinit var layViewPagerContainer: InterceptFrameLayout

    @BindView(R.id.lay_tab)
    lateinit var layTab: View

    init {
        // Inflation must come before the ButterKnife bind, because the bound views come from this
        // layout.
        ViewInflater.inflate(R.layout.layout_topic_slider, container)
        ButterKnife.bind(this, container)
        ViewStyler.background(R.color.jike_background_white)
                .strokeWidth(3)
                .cornerRadius(8f)
                .into(layTab)
    }

    fun getPagerPresenter(): TopicPagerPresenter? {
        return pagerPresenter
    }

    /**
     * Swapping the topic on an existing presenter does not rebuild its pages, since that presenter
     * fixes its page layout at construction.
     */
    fun bindTopic(topic: Topic) {
        pagerPresenter?.apply {
            this.topic = topic
        } ?: TopicPagerPresenter(context, topic, entryTab, onLoadDoneListener).apply {
            pagerPresenter = this
            // The context's activity must be a FragmentActivity, or this cast throws.
            attach(container, (ActivityUtil.getActivity(this@TopicSliderPresenter.context) as FragmentActivity).supportFragmentManager)
            setOnScrollBlock {
                // Uses integer division: an offset of 1500 with a height of 600 gives 2. A height
                // of 0 before layout is skipped to avoid dividing by zero.
                val pageHeight = viewPager.height
                if (pageHeight > 0) scrollListener?.invoke(it / pageHeight)
            }
        }
    }

    fun refreshPages() {
        pagerPresenter?.refreshPages()
    }

    fun refreshCurrentList() {
        pagerPresenter?.refreshCurrentList()
    }

    fun setScrollListener(listener: (Int) -> Unit) {
        scrollListener = listener
    }

    /**
     * Passes the call to the current page's onTabSelected.
     */
    fun onPageHidden() {
        pagerPresenter?.onTabPageSelected()
    }

    /**
     * Does the same thing as refreshPages.
     */
    fun refreshAllPages() {
        pagerPresenter?.refreshPages()
    }

    /**
     * The slide bar and the pager container share one interception decision.
     */
    fun setInterceptFunc(interceptFunc: () -> Boolean) {
        laySlideBar.setInterceptFunc(interceptFunc)
        layViewPagerContainer.setInterceptFunc(interceptFunc)
    }

    /**
     * A click on either view calls the same listener.
     */
    fun setClickListeners(listener: () -> Unit) {
        b_2.c(laySlideBar).e {
            listener()
        }
        b_2.c(layViewPagerContainer).e {
            listener()
        }
    }
}
