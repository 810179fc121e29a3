/*
 * Builds the hashtag page's tab pager: one tab and one HashTagDetailFeedFragment per entry in
 * hashTag.tabs, in the same order, with custom text views whose color follows selection. The
 * refresh callback must be set before the adapter is created, since each fragment copies it at
 * creation. The starting tab is the requested entry tab, else the hashtag's own entryTab, else the
 * first tab.
 */
package com.weltatix.jike.bu.hashtag

import android.content.Context
import android.util.TypedValue
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import adapter.FragmentTabAdapter
import com.google.android.material.tabs.TabLayout
import com.weltatix.jike.R
import com.weltatix.jike.library.data.server.meta.hashtag.HashTag
import page.ListPage
import tabs.TabFragmentPager
import app.theme.dipToPx
import app.theme.getColorCompat
import app.theme.getDimen

class HashTagTabsPresenter(context: Context, private var hashTag: HashTag, private val entryTabType: String?) : TabFragmentPager<ListPage>(context) {
    private var refreshCallback: (() -> Unit)? = null

    override fun initFragments() {
        hashTag.tabs.forEach {
            tabLayout.addTab(createTab(it.name))
        }
    }

    override fun onAdapterCreated(adapter: FragmentTabAdapter<ListPage>) {
        hashTag.tabs.forEach {
            adapter.addFragment(HashTagDetailFeedFragment.newInstance(hashTag, it).also {
                // A later setRefreshCallback call does not reach fragments already created here.
                it.refreshCallback = refreshCallback
            }, it.name)
        }
        viewPager.adapter = adapter
    }

    fun refreshFeed() {
        // Forwards to the current fragment, if there is one.
        currentFragment?.refreshIfVisible()
    }

    fun setRefreshCallback(callback: (() -> Unit)?) {
        refreshCallback = callback
    }

    override fun createTab(title: String): TabLayout.Tab {
        val textView = AppCompatTextView(context).apply {
            layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT).apply {
                gravity = Gravity.CENTER
                marginStart = context.dipToPx(20)
                marginEnd = context.dipToPx(20)
            }
            setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getDimen(R.dimen.font_title2).toFloat())
            // This fixed id lets onTabChanged find the text view inside the tab's custom view.
            id = R.id.name
            text = title
        }
        val layout = FrameLayout(context).apply {
            addView(textView)
        }
        return tabLayout.newTab().apply {
            customView = layout
        }
    }

    override val initialPosition: Int get() {
        val tabType = entryTabType ?: hashTag.entryTab
        // Example: tabs of types a, b, c with tabType b give 1; an unmatched or null type gives
        // -1, which becomes 0.
        return hashTag.tabs.indexOfFirst {
            it.type == tabType
        }.takeIf {
            it >= 0
        } ?: 0
    }

    override fun onTabChanged(tab: TabLayout.Tab) {
        tab.customView?.findViewById<TextView>(R.id.name).let { textView ->
            textView?.setTextColor(
                    context.getColorCompat(
                            if (tab.isSelected) {
                                R.color.Neutral_1_Main
                            } else {
                                R.color.Neutral_3_Deep
                            }
                    ))
        }
    }
}
