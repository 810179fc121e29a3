/*
 * Builds the two-tab pager of respect lists for one user. Titles are fixed at construction: worded
 * for the signed-in account, or in third person for anyone else. initFragments adds custom tab
 * views and recolors their text on selection, and onAdapterCreated adds a latest list and a given
 * list, both with the same arguments, at indexes matching the titles. The host fragment calls
 * updateAlpha while the header scrolls and releaseFragments before building a new pager.
 */
package personal.respect

import android.content.Context
import android.widget.TextView
import adapter.FragmentTabAdapter
import app.account2.AccountHelper
import app.theme.getColor
import app.theme.withArguments
import app.user.parseMaskColor
import app.util.ViewUtils
import com.google.android.material.tabs.TabLayout
import com.weltatix.jike.R
import com.weltatix.jike.bu.respect.BaseRespectFragment
import com.weltatix.jike.bu.respect.RespectLatestFragment
import com.weltatix.jike.bu.respect.RespectListFragment
import com.weltatix.jike.library.data.client.toUserIds
import com.weltatix.jike.library.data.server.meta.user.User
import page.BasePage
import tabs.TabFragmentPager
import ui.graphics.withAlphaFraction

open class RespectTabs(
    context: Context,
    private val user: User,
) : TabFragmentPager<BasePage>(context) {

    /**
     * Index 0 titles the latest tab and index 1 the given tab; onAdapterCreated reads the titles
     * by those indexes.
     */
    private val tabTitles = ArrayList<String>()

    init {
        tabTitles.addAll(if (AccountHelper.instance.isMe(user)) {
            listOf("最新夸我", "我夸过的")
        } else {
            listOf("最新夸${user.thirdPerson()}", "${user.thirdPerson()}夸过的")
        })
    }

    override fun initFragments() {
        // Existing tabs are removed first, so the title list is the only source of tabs.
        tabLayout.removeAllTabs()
        for (title in tabTitles) {
            tabLayout.addTab(createTab(title))
        }
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            private fun tabTextView(tab: TabLayout.Tab?): TextView? {
                // A tab without a custom view yields null, and the color change is skipped.
                val customView = tab?.customView ?: return null
                return customView.findViewById(R.id.tv_text)
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                tabTextView(tab)?.setTextColor(getColor(context, R.color.rg_gray_font_24alpha))
            }

            override fun onTabSelected(tab: TabLayout.Tab?) {
                tabTextView(tab)?.setTextColor(getColor(context, R.color.rg_gray_font))
            }
        })
    }

    override fun onAdapterCreated(adapter: FragmentTabAdapter<BasePage>) {
        // latest
        val bgColorValue = user.parseMaskColor()?.toInt()?.withAlphaFraction(.9f)
        // Both fragments get the user ids, the mask color at 0.9 alpha (null when the user has
        // none) and the parent visibility as it is at this moment.
        val latestFragment = RespectLatestFragment().withArguments(
            "ids" to user.toUserIds(),
            "data" to bgColorValue,
            "parentVisibleToUser" to isParentVisibleToUser()
        )
        adapter.addFragment(latestFragment, tabTitles[0])

        // given
        val restFragment = RespectListFragment().withArguments(
            "ids" to user.toUserIds(),
            "data" to bgColorValue,
            "parentVisibleToUser" to isParentVisibleToUser()
        )
        adapter.addFragment(restFragment, tabTitles[1])

        viewPager.setAdapter(adapter)
    }

    /**
     * The base version throws, so a subclass must override it before the adapter is created; the
     * tabs in PersonalRespectFragment override it.
     */
    protected open fun isParentVisibleToUser(): Boolean {
        throw NullPointerException()
    }

    private val currentRespectFragment: BaseRespectFragment?
        get() = currentFragment as? BaseRespectFragment

    fun updateAlpha(alpha: Float) {
        // Marks the current list's recycler as visible, then sets the same overlay alpha on every
        // respect fragment in the adapter, not only on the current one.
        currentRespectFragment?.recyclerView?.onVisibilityChanged(true, true)
        (viewPager.adapter as? FragmentTabAdapter<*>)?.getFragments()
            ?.filterIsInstance<BaseRespectFragment>()
            ?.forEach { it.setOverlayAlpha(alpha) }
    }

    fun releaseFragments() {
        (viewPager.adapter as? FragmentTabAdapter<*>)?.run {
            // The map returned by takeFragmentMap is not kept; notifyDataSetChanged then lets the
            // pager update its pages.
            takeFragmentMap()
            notifyDataSetChanged()
        }
    }

    override fun createTab(title: String): TabLayout.Tab {
        // Each tab uses a custom view, and its tv_text is what the selection listener recolors.
        val tabView = ViewUtils.inflateView(context, R.layout.item_tab_for_moment, tabLayout)
        tabView.findViewById<TextView>(R.id.tv_text).text = title
        return tabLayout.newTab().setCustomView(tabView)
    }
}
