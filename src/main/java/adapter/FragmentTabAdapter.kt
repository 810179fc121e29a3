/*
 * Keeps fragments and their titles in two parallel, index-aligned lists and serves them to a pager
 * as its pages. Adding or removing a page changes both lists at the same index. It then refreshes
 * the pager through a guard that posts the refresh to a handler while the pager is between
 * startUpdate and finishUpdate. Pages no longer in the list report POSITION_NONE so the pager
 * drops them, and no pager state is saved.
 */
package adapter

import android.os.Parcelable
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import app.services.ServiceLocator
import page.BasePage

/**
 * 可以动态增删Fragment并刷新的PagerAdapter
 */
open class FragmentTabAdapter<J : BasePage>(fm: FragmentManager, private var fragmentListener: ((BasePage) -> Unit)? = null) : FragmentStatePagerAdapter(fm) {
    /**
     * fragments[i] and titles[i] describe the same page, and every mutation below changes both
     * lists together.
     */
    private val fragments = arrayListOf<J>()
    val titles = arrayListOf<String>()
    /**
     * Set by startUpdate and cleared by finishUpdate; only notifyDataChangedSafely reads it.
     */
    private var isUpdating: Boolean = false

    fun indexOfTitle(title: String) = titles.indexOf(title)
    fun removeFragment(index: Int) {
        if (index >= count) {
            return
        }
        fragments.removeAt(index)
        titles.removeAt(index)
        notifyDataChangedSafely()
    }

    fun setFragmentListener(listener: ((BasePage) -> Unit)?) {
        fragmentListener = listener
    }

    open fun addFragment(fragment: J, title: String, index: Int? = null, shouldNotify: Boolean = false) {
        // A null index, or one at or past count, appends: with 3 pages, index 5 adds the new page
        // as the fourth.
        if (index == null || index >= count) {
            fragments += fragment
            titles += title
        } else {
            fragments.add(index, fragment)
            titles.add(index, title)
        }
        // Runs for every added fragment, whether or not the pager is refreshed.
        fragmentListener?.invoke(fragment)
        if (shouldNotify) {
            notifyDataChangedSafely()
        }
    }

    /**
     * If two pages share a title, only the later fragment is kept; both lists are emptied without
     * refreshing the pager.
     */
    fun takeFragmentMap(): Map<String, J> {
        val map = HashMap<String, J>()
        fragments.forEachIndexed { index, fragment ->
            map[titles[index]] = fragment
        }
        fragments.clear()
        titles.clear()
        return map
    }

    // 正在更新时推迟刷新，避免在startUpdate与finishUpdate之间修改数据
    private fun notifyDataChangedSafely() {
        if (!isUpdating) {
            notifyDataSetChanged()
        } else {
            ServiceLocator.handler.post { notifyDataSetChanged() }
        }
    }

    final override fun startUpdate(container: ViewGroup) {
        super.startUpdate(container)
        isUpdating = true
    }

    final override fun finishUpdate(container: ViewGroup) {
        super.finishUpdate(container)
        isUpdating = false
    }

    override fun getCount(): Int {
        return fragments.size
    }

    override fun getItem(position: Int): J {
        return fragments[position]
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return titles[position]
    }

    /**
     * A removed fragment is no longer found, so POSITION_NONE tells the pager to destroy its page.
     */
    override fun getItemPosition(`object`: Any): Int {
        val index = fragments.indexOf(`object`)
        return if (index < 0) POSITION_NONE else index
    }

    /**
     * Returning null means no fragment state is saved across recreation.
     */
    override fun saveState(): Parcelable? {
        return null
    }

    fun getFragments() = fragments.toList()
}
