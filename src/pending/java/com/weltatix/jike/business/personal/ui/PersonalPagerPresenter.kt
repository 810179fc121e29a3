/*
 * Builds a two-page pager for a user's personal screen, with a feed page that gets the user's
 * username and stats count and a profile page that gets the username. setupPagerAdapter fills the
 * adapter. initTabs adds the matching tabs and attaches an indicator drawable that follows page
 * scrolling through a change listener. Title, subtitle and refresh calls forward to whichever
 * fragment is current.
 */
package com.weltatix.jike.business.personal.ui

import android.content.Context
import android.view.View
import androidx.fragment.app.FragmentManager
import androidx.viewpager.widget.ViewPager
import butterknife.BindView
import com.weltatix.jike.R
import com.weltatix.jike.library.data.server.meta.user.User
import com.weltatix.jike.ktx.common.getColorCompat
import com.weltatix.jike.ui.page.PageAdapter
import com.weltatix.jike.ui.adapter.RgPagerAdapter
import com.weltatix.jike.ui.fragment.BaseFragment
import com.weltatix.jike.ui.fragment.RgListFragment
import com.weltatix.jike.ui.presenter.PagerFragmentPresenter
import com.weltatix.jike.widget.indicator.IndicatorDrawable
import org.jetbrains.anko.dip

class PersonalPagerPresenter(context: Context, private val user: User) : PagerFragmentPresenter<BaseFragment>(context), PageAdapter {

    @BindView(R.id.indicator)
    lateinit var indicator: View

    override fun setupPagerAdapter(fragmentManager: FragmentManager) {

        pagerAdapter = RgPagerAdapter(fragmentManager)

        pagerAdapter.addFragment(PersonalDynamicFragment.createFragment(user.username, user.statsCount), "动态")
        pagerAdapter.addFragment(PersonalProfileFragment.createFragment(user.username), "档案")
        viewPager.adapter = pagerAdapter
    }

    override fun initTabs() {
        // These tab titles repeat, in the same order, the titles given to the adapter pages, so
        // each tab lines up with its page.
        for (tabName in arrayOf("动态", "档案")) {
            mTab.addTab(createTab(tabName))
        }
        initIndicator()
        viewPager.currentItem = 0
    }

    private fun initIndicator() {
        val indicatorRadius = mContext.dip(30f)
        val color = mContext.getColorCompat(R.color.jike_blue)
        val indicator = IndicatorDrawable(2, indicatorRadius, color)
        this.indicator.background = indicator
        viewPager.addOnPageChangeListener(PageScrollListener(indicator))
        pageIndicator = indicator
    }

    /**
     * Yields an empty string when there is no current fragment or when it returns null.
     */
    override fun getCurrentTitle(): String = currentFragment?.getCurrentTitle() ?: ""

    override fun getCurrentSubtitle(): String = currentFragment?.getCurrentSubtitle() ?: ""

    /**
     * Does nothing unless the current page is an RgListFragment that has a recycler view.
     */
    fun refreshCurrentList() {
        (currentFragment as? RgListFragment)?.recyclerView?.refresh(true, false)
    }

    class PageScrollListener(private val indicator: IndicatorDrawable) : ViewPager.SimpleOnPageChangeListener() {

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            // Adding the page index to the fraction gives one continuous position. Halfway from
            // page 0 to page 1, for example, gives 0.5.
            indicator.setOffset(positionOffset + position)
        }
    }
}
