/*
 * Hosts the child tab area of a topic detail page. The init block inflates the tab layout into the
 * container, binds its views and styles the tab. The slider is created on the first bindTopic and
 * only updated after that. Lifecycle calls forward to it and do nothing before it exists.
 */
package com.weltatix.jike.bu.main.ui.topicdetail

import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import butterknife.BindView
import butterknife.ButterKnife
import com.weltatix.jike.R
import com.weltatix.jike.bu.main.ui.topicdetail.widget.InterceptFrameLayout
import com.weltatix.jike.core.util.ActivityUtil
import com.weltatix.jike.core.util.ViewInflater
import com.weltatix.jike.library.data.server.meta.topic.Topic
import app.util.throttledClicks
import com.weltatix.jike.widget.view.FollowActions
import h.b.w
import io.belvinor.android.widget.slide.SlideBarLayout

class TopicSliderPresenter(
    private val container: ViewGroup,
    private val pageKey: String?,
    private val loadDoneListener: () -> Unit
) {

    private val context = container.context
    /**
     * This is read on each slider scroll, so a listener set after bindTopic still takes effect.
     */
    private var pageScrollListener: ((Int) -> Unit)? = null
    var slider: TopicTabSlider? = null
        private set

    @BindView
    lateinit var laySlideBar: SlideBarLayout
    @BindView
    lateinit var layTab: View
    @BindView
    lateinit var layViewPagerContainer: InterceptFrameLayout

    init {
        ViewInflater.inflateInto(R.layout.layout_topic_children_tab, container)
        // Binding must follow inflation, because the annotated views are looked up in the freshly
        // inflated children of the container.
        ButterKnife.bind(this, container)
        FollowActions.color(R.color.jike_white)
                .corners(3)
                .radius(8f).into(layTab)
    }

    fun pause() {
        slider?.pause()
    }

    fun onTabClick(listener: () -> Unit) {
        w.o0(laySlideBar.throttledClicks(), f.g.a.c.a.b(layViewPagerContainer))
                .c {
                    listener()
                }
    }

    fun setPageScrollListener(listener: (Int) -> Unit) {
        pageScrollListener = listener
    }

    fun onResume() {
        slider?.resume()
    }

    fun onHide() {
        slider?.hide()
    }

    fun onShow() {
        slider?.resume()
    }

    fun setInterceptFunc2(func: () -> Boolean) {
        // Both views get the same predicate so they agree on when to intercept touches.
        laySlideBar.interceptFunc = func
        layViewPagerContainer.setInterceptFunc(func)
    }

    fun bindTopic(data: Topic) {
        slider?.apply {
            update(data)
        } ?: let {
            // The cast below throws if the container's context does not resolve to a
            // FragmentActivity.
            slider = TopicTabSlider(context, data, pageKey, loadDoneListener)
            (ActivityUtil.activity(context) as FragmentActivity).supportFragmentManager.let { fragmentManager ->
                slider?.apply {
                    attach(container, fragmentManager)
                    setOnScrollListener {
                        // Before layout, or at zero height, the callback returns early instead of
                        // dividing by zero.
                        val maxScrollLength = contentView.height.takeIf { it > 0 } ?: return@setOnScrollListener
                        // This uses integer division. For example, a scroll of 300 with a height
                        // of 600 reports 0, and only a scroll of at least the full height reports
                        // 1 or more.
                        pageScrollListener?.invoke(it / maxScrollLength)
                    }
                }
            }

        }
    }
}
