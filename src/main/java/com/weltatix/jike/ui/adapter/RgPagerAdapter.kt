/*
 * Backs a FragmentPagerAdapter with two parallel lists, fragments and titles, which every add,
 * remove and clear changes at the same index, so a position always maps to one fragment and its
 * title. Changes reach the pager through safeNotify, which defers notifyDataSetChanged while the
 * pager is between startUpdate and finishUpdate.
 */
package com.weltatix.jike.ui.adapter

import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.weltatix.jike.core.AppCore
import com.weltatix.jike.ui.fragment.BaseFragment

open class RgPagerAdapter<J : BaseFragment>(private val fm: FragmentManager) : FragmentPagerAdapter(fm) {

    private val fragments = ArrayList<J>()
    private val titles = ArrayList<String>()

    @JvmOverloads
    open fun addFragment(fragment: J, title: String, index: Int? = null, needUpdate: Boolean = false) {
        // A null index, or one at or past count, appends instead of inserting; with 3 pages, index
        // 5 puts the fragment at position 3.
        if (index != null && index < count) {
            fragments.add(index, fragment)
            titles.add(index, title)
        } else {
            fragments.add(fragment)
            titles.add(title)
        }
        if (needUpdate) safeNotify()
    }

    fun removeFragment(index: Int) {
        if (index >= this.count) return
        fragments.removeAt(index)
        titles.removeAt(index)
        safeNotify()
    }

    fun indexOfTitle(title: String): Int {
        return titles.indexOf(title)
    }

    fun clear(): Map<String, J> {
        val map = HashMap<String, J>()
        // Titles become keys, so when two pages share a title only the later fragment survives in
        // the map.
        fragments.forEachIndexed { index, jBaseFragment -> map.put(titles[index], jBaseFragment) }
        fragments.clear()
        titles.clear()
        return map
    }

    override fun getItem(position: Int): J = fragments[position]

    /**
     * The id follows the fragment object rather than its position, so a fragment shifted by an
     * insert keeps its id.
     */
    override fun getItemId(position: Int): Long = getItem(position).hashCode().toLong()

    override fun getCount(): Int = fragments.size

    override fun getItemPosition(`object`: Any): Int {
        val index = fragments.indexOfFirst { it == `object` }
        // A fragment no longer in the list returns POSITION_NONE, which lets the pager drop that
        // page on the next notify.
        return if (index < 0) POSITION_NONE else index
    }

    override fun getPageTitle(position: Int): CharSequence {
        return titles[position]
    }

    private var isUpdating: Boolean = false

    final override fun startUpdate(container: ViewGroup) {
        super.startUpdate(container)
        isUpdating = true
    }

    final override fun finishUpdate(container: ViewGroup) {
        super.finishUpdate(container)
        isUpdating = false
    }

    fun safeNotify() {
        if (!isUpdating) {
            notifyDataSetChanged()
        } else {
            // Inside an update pass the notify is posted to the main handler, so it runs on a
            // later main-thread turn instead of during the pass.
            AppCore.mainHandler().post(Runnable { notifyDataSetChanged() })
        }
    }
}
