/*
 * Builds a three-tab pager for one user's personal page and forwards refresh, scroll-to-top and
 * app-bar calls to its pages. onAdapterCreated adds the post, gallery and profile fragments in the
 * same order as the tab titles in initFragments, so each tab index matches its page index. The
 * post fragment is kept so scrollToTop can reach it whichever tab is showing.
 */
package com.weltatix.jike.bu.personal.ui

import android.content.Context
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import adapter.FragmentTabAdapter
import app.theme.withArguments
import app.util.ViewUtils
import com.google.android.material.tabs.TabLayout
import com.weltatix.jike.R
import com.weltatix.jike.personal.gallery.PersonalPageGalleryFragment
import com.weltatix.jike.library.data.client.toUserIds
import com.weltatix.jike.library.data.server.meta.user.User
import com.weltatix.jike.library.mod_scaffold.widget.viewpager.RgViewPager
import page.BasePage
import page.PagedListBase
import tabs.TabFragmentPager
import ui.gesture.PositionListener

open class PersonalPageTabsAdapter(context: Context, private val user: User) : TabFragmentPager<BasePage>(context) {

    private var postFragment: PersonalPagePostFragment? = null

    protected open val parentVisibleToUser: Boolean
        get() = throw NullPointerException()

    override fun initFragments() {
        tabLayout.removeAllTabs()
        // This order must match the addFragment order in onAdapterCreated.
        arrayOf("动态", "相册", "档案").forEach {
            tabLayout.addTab(createTab(it))
        }
        viewPager.currentItem = 0
    }

    override fun setup(tabLayout: TabLayout, viewPager: RgViewPager, fragmentManager: FragmentManager) {
        super.setup(tabLayout, viewPager, fragmentManager)
        // Runs the tab-change handling once for the starting tab, after the base setup has wired
        // up the pager.
        tabLayout.getTabAt(initialPosition)?.let { onTabChanged(it) }
    }

    override fun onAdapterCreated(adapter: FragmentTabAdapter<BasePage>) {
        val postFragment = PersonalPagePostFragment().withArguments(
            "userIds" to user.toUserIds(),
            "stats_count" to user.statsCount,
            "parentVisibleToUser" to parentVisibleToUser
        )
        adapter.addFragment(postFragment, "动态")
        val galleryFragment = PersonalPageGalleryFragment().withArguments(
            "data" to user,
            "parentVisibleToUser" to parentVisibleToUser
        )
        adapter.addFragment(galleryFragment, "相册")
        val profileFragment = PersonalPageProfileFragment().withArguments(
            "userIds" to user.toUserIds(),
            "parentVisibleToUser" to parentVisibleToUser
        )
        adapter.addFragment(profileFragment, "档案")
        viewPager.adapter = adapter
        // One less than the page count keeps every other page alive. With three pages the limit is
        // 2, so switching tabs never destroys a page.
        viewPager.offscreenPageLimit = adapter.count - 1
        this.postFragment = postFragment
    }

    /**
     * Does nothing unless the current page is a paged list.
     */
    fun refreshFeed() {
        (currentFragment as? PagedListBase<*>)?.reload()
    }

    fun refreshCurrentPage() {
        currentFragment?.refreshIfVisible()
    }

    /**
     * Targets the post list even when another tab is showing. If the recycler is not a
     * PositionListener, nothing happens.
     */
    fun scrollToTop() {
        (postFragment?.fragmentRecyclerView as? PositionListener)?.onPositionChanged(0)
    }

    /**
     * The app bar moved the pages, so the current page's visible items check their visibility again.
     */
    fun onAppBarOffsetChanged() {
        // Nothing happens when there is no current page or it has no recycler view.
        val page = currentFragment ?: return
        if (page.hasRecyclerView) {
            page.fragmentRecyclerView.onVisibilityChanged(true, true)
        }
    }

    override fun createTab(title: String): TabLayout.Tab {
        // The custom tab layout is inflated against tabLayout, and its text view carries the
        // title.
        val view = ViewUtils.inflateView(context, R.layout.view_topic_top_tab, tabLayout)
        view.findViewById<TextView>(R.id.text).apply { text = title }
        return tabLayout.newTab().setCustomView(view)
    }
}
