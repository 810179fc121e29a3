/*
 * Sets up a two-page topic pager with tabs and a sliding indicator. initFragments fills the
 * adapter with the pages, and initTabs adds the matching tabs and then attaches an indicator
 * drawable that a page-change listener moves as the pager scrolls.
 */
package com.weltatix.jike.bu.main.ui.mytopics

import android.content.Context
import android.view.View
import androidx.viewpager.widget.ViewPager

import butterknife.BindView

import com.weltatix.jike.R
import com.weltatix.jike.bu.main.ui.mytopics.topicdiscover.TopicHotFragment
import com.weltatix.jike.common.pager.PageAdapter
import com.weltatix.jike.ui.fragment.BaseFragment
import com.weltatix.jike.ui.presenter.PagerFragmentPresenter
import com.weltatix.jike.widget.drawable.IndicatorDrawable

import io.belvinor.android.sdk.ktx.context.contextColor
import io.belvinor.android.sdk.ktx.context.dpToPx

class MyTopicsPagerPresenter(context: Context, private val pageType: Int) : PagerFragmentPresenter<BaseFragment>(context) {
    @BindView(R.id.indicator)
    lateinit var indicator: View

    /**
     * pageType is used directly as the starting page index, so only 0 and 1 name real pages here.
     */
    override val initialPosition: Int
        get() = pageType

    /**
     * Pages are added in the same order as the tab titles in initTabs, so changing one list means
     * changing the other.
     */
    override fun initFragments(adapter: PageAdapter<BaseFragment>) {
        adapter.addFragment(MyTopicsFragment(), "我的圈子")
        adapter.addFragment(TopicHotFragment(), "热门圈子")
        viewPager.adapter = adapter
    }

    private fun setupIndicator() {
        val w = context.dpToPx(30.0f)
        val indicatorDrawable = IndicatorDrawable(2, w, context.contextColor(R.color.jike_theme))
        indicator.background = indicatorDrawable
        viewPager.addOnPageChangeListener(IndicatorPageListener(indicatorDrawable))
        bindIndicator(indicatorDrawable)
    }

    private class IndicatorPageListener(private val indicatorDrawable: IndicatorDrawable) : ViewPager.SimpleOnPageChangeListener() {
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            // The offset is fractional: halfway from page 0 to page 1 gives 0 + 0.5 = 0.5.
            indicatorDrawable.setOffset(position + positionOffset)
        }
    }

    override fun initTabs() {
        listOf("我的圈子", "热门圈子")
                .forEach { tabLayout.e(createTab(it)) }
        setupIndicator()
    }

    companion object
}
