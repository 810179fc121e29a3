/*
 * Hosts the topic tabs. TopicTabView wires the tab layout, view pager and divider from the
 * activity layout and starts on the tab named by the tabName extra. The view binding is resolved
 * lazily from the content view's first child, and initViews is the first code here to read it.
 * Tracking is delegated to whichever fragment the tab view reports as current. The activity's own
 * search action opens topic discovery search.
 */
package com.weltatix.jike.bu.main.ui.mytopics

import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import ui.binding.TabPagerBinding3
import com.weltatix.jike.R
import com.weltatix.jike.library.mod_scaffold.recyclerview.ScaledSmoothScroller
import com.weltatix.jike.library.mod_scaffold.ui.activity.RgActivity
import app.core.JikeRouter
import highlight.UrlBuilder
import app.delegate.unsafeLazy
import app.topic.list.TopicTabView
import app.page.PageTracked
import app.util.ViewBinder
import app.util.StatusBarUtils

class MyTopicsActivity : RgActivity() {

    private var topicTabView: TopicTabView? = null

    private val binding by unsafeLazy {
        // 布局根 View 为 android.R.id.content 的第一个子 View
        val content = findViewById<View>(android.R.id.content)
        // If the content view has no child yet, root is null and the bind call below throws on the
        // !!, so binding must not be read before the layout is set.
        val root = (content as? ViewGroup)?.getChildAt(0)
        ViewBinder.bind(TabPagerBinding3::class.java, root!!)
    }

    private val viewPager: View
        get() = binding.viewPager

    override fun getLayoutResId(): Int = R.layout.activity_my_topics

    /**
     * This follows the selected tab's fragment. It is null until initViews has created topicTabView.
     */
    override fun ensurePresenter(): PageTracked? = topicTabView?.currentFragment

    override fun initViews() {
        super.initViews()

        // Applies the status bar top margin to the pager.
        StatusBarUtils.applyTopMargin(viewPager)

        // Only "TAB_TOPIC_DISCOVER" selects index 1; a missing or other value opens the first tab.
        val currentPos = when (intent.getStringExtra("tabName")) {
            "TAB_TOPIC_DISCOVER" -> 1
            else -> 0
        }
        topicTabView = TopicTabView(this, currentPos).apply {
            setIndicator(binding.divider)
            setup(binding.tabLayout, binding.viewPager, supportFragmentManager)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Added before the superclass call, which receives the same menu.
        menu.add(R.string.search)
            .setIcon(R.drawable.ic_search)
            .setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_ALWAYS)
            .setOnMenuItemClickListener {
                openTopicSearch(it)
            }
        return super.onCreateOptionsMenu(menu)
    }

    private fun openTopicSearch(menuItem: MenuItem): Boolean {
        // Unlike the fragment's search, this one is not limited to subscribed topics and sets a
        // hint.
        val search = UrlBuilder.createBuilder(UrlBuilder.SearchType.TOPIC_DISCOVER)
            .autoFocus(true)
            .hint(activity.getString(R.string.hint_search_topic))
            .build()
        JikeRouter.openSearch(activity, search)
        return true
    }

    override fun refreshList(callback: ScaledSmoothScroller.ScrollCallback?) {
        // The callback argument is not used; only the tab view's fragment listener is cleared.
        topicTabView?.setFragmentListener(null)
    }

    companion object
}
