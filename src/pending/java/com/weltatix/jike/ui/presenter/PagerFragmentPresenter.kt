/*
 * Drives a TabLayout and an RgViewPager bound by ButterKnife to an activity or view, backed by a
 * PageAdapter of fragments. bind must run first: it binds the views, builds the adapter, lets
 * subclasses add fragments and tabs, registers the tab and page callbacks, and moves to
 * initialPosition. Tab selection and pager position are kept in step in both directions.
 * addFragment and setCurrentPage change the adapter and tabs at once, then fix the selected tab
 * 200 ms later. Most methods do nothing or return null or -1 before bind, because adapter is still
 * null.
 */
package com.weltatix.jike.ui.presenter

import android.app.Activity
import android.content.Context
import android.database.DataSetObserver
import android.view.View
import androidx.fragment.app.FragmentManager
import androidx.viewpager.widget.ViewPager
import butterknife.BindView
import butterknife.ButterKnife
import com.google.android.material.tabs.TabLayout
import com.weltatix.jike.core.scaffold.recyclerview.ScrollStateHelper.ScrollStateEvent
import com.weltatix.jike.lib.pager.PageAdapter
import com.weltatix.jike.ui.fragment.BaseFragment
import com.weltatix.jike.library.mod_scaffold.widget.viewpager.RgViewPager
import com.weltatix.jike.widget.indicator.Indicator
import io.belvinor.android.widget.tab.SimpleTabSelectedListener

abstract class PagerFragmentPresenter<FRAGMENT : BaseFragment>(
    protected val context: Context
) {

    @BindView
    lateinit var tabLayout: TabLayout

    @BindView
    lateinit var viewPager: RgViewPager

    protected var adapter: PageAdapter<FRAGMENT>? = null
        private set

    /**
     * Returns null when there is no adapter, the pager is unbound, or currentItem is outside the
     * adapter; for example, an empty adapter with currentItem 0 gives null.
     */
    fun getCurrentFragment(): FRAGMENT? {
        val adapter = adapter ?: return null
        if (!hasViewPager()) {
            return null
        }
        val currentItem = viewPager.currentItem
        return if (currentItem in 0 until adapter.count) {
            adapter.getItem(currentItem) as FRAGMENT
        } else null
    }

    fun getCurrentPosition(): Int {
        return if (hasViewPager()) viewPager.currentItem else -1
    }

    protected fun hasViewPager(): Boolean {
        return this::viewPager.isInitialized
    }

    private fun bindListeners() {
        tabLayout.d(object : SimpleTabSelectedListener {
            override fun a(tab: TabLayout.Tab) {
                refreshCurrentFragment(null)
            }

            override fun b(tab: TabLayout.Tab) {
                viewPager.setCurrentItem(tab.position, true)
                onTabReselected(tab)
            }
        })
        viewPager.c(object : ViewPager.SimpleOnPageChangeListener() {
            // Selects the tab matching the page only when it differs from the selected tab,
            // falling back to tab 0 when no tab exists at that position; for example, page 3 with
            // two tabs selects tab 0.
            override fun c(position: Int) {
                val currTab = tabLayout.selectedTabPosition
                if (position != currTab) {
                    val tabAt = tabLayout.getTabAt(position) ?: tabLayout.getTabAt(0)
                    tabAt?.select()
                }
            }
        })
    }

    protected open fun onTabReselected(tab: TabLayout.Tab) {

    }

    private fun setupAdapter(fm: FragmentManager) {
        val pos = initialPosition
        // useless is true when starting past the first page, e.g. initialPosition 2; the adapter
        // callback then marks each fragment it receives as not user-visible.
        val useless = pos > 0
        adapter = PageAdapter(fm, object : (BaseFragment) -> Unit {
            override fun invoke(frag: BaseFragment) {
                if (useless) {
                    frag.setUserVisible(false)
                }
            }
        })
        initFragments(adapter!!)
        initTabs()
        bindListeners()
        // A position at or beyond the fragment count is ignored, so initialPosition 5 with 3
        // fragments leaves the pager where it was.
        if (pos < adapter!!.count) {
            viewPager.setCurrentItem(pos, false)
        }
        if (useless) {
            // Runs after the current message, once the jump without animation is done; it clears
            // the primary item and makes every fragment user-visible again.
            viewPager.post {
                adapter!!.apply {
                    setPrimaryItem(null)
                    fragments.forEach { it.setUserVisible(true) }
                }
            }
        }
    }

    protected abstract fun initFragments(adapter: PageAdapter<FRAGMENT>)

    protected abstract fun initTabs()

    protected open val initialPosition: Int
        get() = 0

    fun bind(activity: Activity, fm: FragmentManager) {
        ButterKnife.bind(this, activity)
        setupAdapter(fm)
    }

    open fun bind(view: View, fm: FragmentManager) {
        ButterKnife.bind(this, view)
        setupAdapter(fm)
    }

    /**
     * Inserts the fragment and its tab at pos without selecting the tab; 200 ms later, if pos was
     * at or before currentItem, tab currentItem + 1 is selected, e.g. inserting at 1 while on page
     * 2 selects tab 3.
     */
    protected fun addFragment(f: FRAGMENT, title: String, pos: Int) {
        adapter?.let {
            it.addFragment(f, title, pos, true)
            tabLayout.addTab(createTab(title), pos, false)
            tabLayout.postDelayed({ selectNextTabAfterInsert(pos) }, 200)
        }
    }

    protected open fun createTab(title: String): TabLayout.Tab {
        return tabLayout.newTab().setText(title)
    }

    fun refreshCurrentFragment(event: ScrollStateEvent?) {
        getCurrentFragment()?.onScrollStateEvent(event)
    }

    fun bindIndicator(indicator: Indicator) {
        // Does nothing before bind; afterwards every adapter change pushes the page count to the
        // indicator.
        adapter?.registerObserver(IndicatorObserver(indicator, adapter!!))
    }

    private class IndicatorObserver(private val indicator: Indicator, private val pageAdapter: PageAdapter<*>) : DataSetObserver() {

        override fun onChanged() {
            indicator.setPageCount(pageAdapter.count)
        }
    }

    /**
     * Stores the pager position before the change so that selectTabAfterRemove can choose the tab:
     * position 1 with previous position 3 selects tab 2, and position 4 with previous position 3
     * selects tab 3.
     */
    protected fun setCurrentPage(position: Int) {
        if (position == -1) return
        adapter?.let {
            val currentPos = viewPager.currentItem
            it.setCurrentPosition(position)
            tabLayout.E(position)
            tabLayout.postDelayed({ selectTabAfterRemove(position, currentPos) }, 200)
        }
    }

    /**
     * Every fragment gets setPageVisible, but only the current one also gets setUserVisibleHint.
     */
    fun setFragmentsUserVisibleHint(visible: Boolean) {
        adapter?.let {
            for (i in 0 until it.count) {
                val fragment = it.getItem(i) as BaseFragment
                fragment.setPageVisible(visible)
            }
            getCurrentFragment()?.setUserVisibleHint(visible)
        }

    }

    private fun selectNextTabAfterInsert(position: Int) {
        val currentItem = viewPager.currentItem
        if (position <= currentItem) {
            tabLayout.getTabAt(currentItem + 1)?.select()
        }
    }

    private fun selectTabAfterRemove(position: Int, lastPos: Int) {
        val nextPos = if (position <= lastPos) lastPos - 1 else lastPos
        tabLayout.getTabAt(nextPos)?.select()
    }

}
