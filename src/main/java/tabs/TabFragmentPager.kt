/*
 * Keeps a TabLayout and an RgViewPager in step over a FragmentTabAdapter of BasePage pages. setup
 * must run first: it stores both views, builds the adapter, lets subclasses fill it through
 * onAdapterCreated and initFragments, wires listeners in both directions and moves to
 * initialPosition. Tab selection drives the pager, and page selection reselects the tab.
 * Insertions and removals therefore edit the adapter and the tabs together, then fix the selection
 * 200 ms later. Visibility reaches the pages through setVisibleToUser2, setParentVisibleToUser and
 * userVisibleHint.
 */
package tabs

import adapter.FragmentTabAdapter
import android.content.Context
import android.database.DataSetObserver
import androidx.fragment.app.FragmentManager
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.weltatix.jike.library.mod_scaffold.recyclerview.ScaledSmoothScroller
import com.weltatix.jike.library.mod_scaffold.widget.viewpager.RgViewPager
import page.BasePage
import ui.progress.ProgressIndicator

abstract class TabFragmentPager<FRAGMENT : BasePage>(
        protected val context: Context
) {
    /**
     * Null until setup builds it. Every method that reads it does nothing or returns null before
     * then, except notifyFragmentsVisible.
     */
    private var adapter: FragmentTabAdapter<FRAGMENT>? = null
    protected val adapter2
        get() = adapter

    /**
     * A value above 0 turns on the hide-then-show path in initAdapter.
     */
    protected open val initialPosition = 0

    /**
     * Set only by setup. Reading either view before then throws
     * UninitializedPropertyAccessException; only viewPager has a guard, hasViewPager.
     */
    lateinit var tabLayout: TabLayout
    lateinit var viewPager: RgViewPager
    protected val hasViewPager: Boolean
        get() = ::viewPager.isInitialized

    /**
     * Null before setup, or when currentItem falls outside 0 until count, as with currentItem 3
     * when there are three pages.
     */
    val currentFragment: FRAGMENT?
        get() {
            val adt = adapter ?: return null
            if (!hasViewPager) {
                return null
            }
            val pos = viewPager.currentItem
            return if (pos in 0 until adt.count) adt.getItem(pos) else null
        }
    val currentPosition: Int
        get() {
            // Returns -1 until setup has assigned viewPager.
            return if (hasViewPager) viewPager.currentItem else -1
        }

    /**
     * Does nothing before setup. The observer pushes the adapter's count on each onChanged, so the
     * indicator changes only on notifications after this call, not at binding time.
     */
    fun bindIndicator(indicatorView: ProgressIndicator) {
        adapter?.let {
            it.registerDataSetObserver(IndicatorDataObserver(indicatorView, it))
        }
    }

    private class IndicatorDataObserver(private val indicatorView: ProgressIndicator, private val adapter: FragmentTabAdapter<*>) : DataSetObserver() {
        override fun onChanged() {
            val count = adapter.count
            indicatorView.updateCount(count)
        }
    }

    /**
     * The page is inserted into the adapter first, then an unselected tab is added at the same
     * index so that tab positions keep matching pages. The selection fix runs 200 ms later and
     * reads viewPager.currentItem at that point.
     */
    protected fun addFragment(fragment: FRAGMENT, title: String, index: Int) {
        adapter?.let {
            it.addFragment(fragment, title, index, true)
            tabLayout.addTab(createTab(title), index, false)
            tabLayout.postDelayed({ keepSelectionAfterInsert(index) }, 200)
        }
    }

    protected open fun onTabChanged(tab: TabLayout.Tab) {
    }

    protected open fun createTab(title: String): TabLayout.Tab = tabLayout.newTab().setText(title)

    private fun bindListeners() {
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            // Reselecting a tab calls reloadRecycler(null) on the current page.
            override fun onTabReselected(tab: TabLayout.Tab) {
                setFragmentListener(null)
            }

            override fun onTabSelected(tab: TabLayout.Tab) {
                // Smooth-scrolls the pager. The page listener below then finds tab and page in
                // agreement and selects nothing, which keeps the two listeners from looping.
                viewPager.setCurrentItem(tab.position, true)
                onTabChanged(tab)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                onTabChanged(tab)
            }
        })
        viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                if (position != tabLayout.selectedTabPosition) {
                    // getTabAt returns null for a position with no tab, and then tab 0 is tried;
                    // if both are null, nothing is selected.
                    val tab = tabLayout.getTabAt(position) ?: tabLayout.getTabAt(0)
                    tab?.select()
                }
            }
        })
    }

    /**
     * 选择恰当的tab项，需要在删除完Tab项和Fragment项后调用
     *
     * @param removePosition 删除的项
     * @param currentPosition 点击前的当前项
     */
    private fun selectTabAfterRemove(removePosition: Int, currentPosition: Int) {
        // Example: removing 1 while on 3 gives 2, and removing 4 while on 3 keeps 3. Removing 0
        // while on 0 gives -1, for which getTabAt returns null, so nothing is selected.
        val position = if (removePosition <= currentPosition) currentPosition - 1 else currentPosition
        val tab = tabLayout.getTabAt(position)
        tab?.select()
    }

    protected abstract fun initFragments()

    protected abstract fun onAdapterCreated(adapter: FragmentTabAdapter<FRAGMENT>)

    private fun initAdapter(fragmentManager: FragmentManager) {
        val position = initialPosition
        // 初始页不是第一页时先隐藏各页，待ViewPager就绪后再显示
        val a = FragmentTabAdapter<FRAGMENT>(fragmentManager, { if (position > 0) it.setVisibleToUser2(false) })
        adapter = a
        // The subclass receives the adapter before initFragments fills it. Listeners are bound
        // only after the pages exist.
        onAdapterCreated(a)
        initFragments()

        bindListeners()
        // setCurrentItem is skipped when initialPosition is not below count, for example 2 with
        // two pages.
        if (position < a.count) {
            this.viewPager.setCurrentItem(position, false)
        }
        if (position > 0) {
            // Showing the pages is posted to the pager's queue; with initialPosition 0 nothing was
            // hidden, so nothing is posted.
            this.viewPager.post { notifyFragmentsVisible() }
        }
    }

    private fun notifyFragmentsVisible() {
        // Only the post from initAdapter calls this, and that happens after adapter is assigned.
        val a = adapter!!
        a.setFragmentListener(null)
        a.getFragments().forEach { f -> f.setVisibleToUser2(true) }
    }

    open fun setup(tabLayout: TabLayout, viewPager: RgViewPager, fragmentManager: FragmentManager) {
        this.tabLayout = tabLayout
        this.viewPager = viewPager
        initAdapter(fragmentManager)
    }

    /**
     * 插入项位于当前项之前时，保持原来的选中项
     */
    private fun keepSelectionAfterInsert(insertPosition: Int) {
        val currentPosition = viewPager.currentItem
        // Example: on page 2, an insert at 1 selects tab 3, the same page shifted right; an insert
        // at 4 leaves the selection alone.
        if (insertPosition <= currentPosition) {
            tabLayout.getTabAt(currentPosition + 1)?.select()
        }
    }

    fun setFragmentListener(listener: ScaledSmoothScroller.ScrollCallback?) {
        // Acts on the current page only; with no currentFragment this is a no-op.
        currentFragment?.reloadRecycler(listener)
    }

    /**
     * 删除Fragment
     *
     * @param fragmentPosition 待删除的Fragment的下标
     */
    protected fun removeFragment(fragmentPosition: Int) {
        // currentPosition is captured before removal, so selectTabAfterRemove compares against the
        // page that was showing.
        if (fragmentPosition == -1) {
            return
        }
        adapter?.let {
            val currentPosition = viewPager.currentItem
            it.removeFragment(fragmentPosition)
            tabLayout.removeTabAt(fragmentPosition)
            tabLayout.postDelayed({ selectTabAfterRemove(fragmentPosition, currentPosition) }, 200)
        }
    }

    fun setUserVisible(visible: Boolean) {
        adapter?.let {
            for (i in 0 until it.count) {
                // Every page gets the parent flag, but only the current page also gets
                // userVisibleHint.
                it.getItem(i).setParentVisibleToUser(visible)
            }
            currentFragment?.userVisibleHint = visible
        }
    }
}
