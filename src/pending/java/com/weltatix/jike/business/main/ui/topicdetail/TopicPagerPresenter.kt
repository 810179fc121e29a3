/*
 * Builds the topic pager, which has either one page or two. When the topic allows user posts, it
 * shows a square page followed by a hot page; otherwise it shows only the hot page. setupPager
 * adds fragments to the adapter, and updateTabs adds custom tabs, both in the same order, so tab i
 * matches page i. The sort toggle shows only while page 0 of a two-page pager is selected; picking
 * a new order updates its label, logs an analytics event and posts a SortChangedEvent. The page
 * name and id come from the current fragment and are copied into the topic on setup and on every
 * page change.
 */
package com.weltatix.jike.business.main.ui.topicdetail

import android.content.Context
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.viewpager.widget.ViewPager
import butterknife.BindView
import com.b.a.b.b_2
import com.google.android.material.tabs.TabLayout
import com.weltatix.jike.R
import com.weltatix.jike.analytics.Analytics
import com.weltatix.jike.business.main.ui.event.SortChangedEvent
import com.weltatix.jike.core.dialog.DialogUtils
import com.weltatix.jike.core.util.DrawableUtils
import com.weltatix.jike.library.data.server.meta.topic.Topic
import com.weltatix.jike.global.event.EventBus
import com.weltatix.jike.ktx.common.getColorCompat
import com.weltatix.jike.ktx.common.getStringArray
import com.weltatix.jike.ktx.common.setDrawables
import com.weltatix.jike.ktx.common.setVisibleIf
import com.weltatix.jike.ui.adapter.RgPagerAdapter
import com.weltatix.jike.ui.fragment.ScrollBlockable
import com.weltatix.jike.ui.page.PageAdapter
import com.weltatix.jike.ui.presenter.PagerFragmentPresenter
import com.weltatix.jike.view.widget.TabTextView
import com.weltatix.jike.widget.view.ViewStyler
import org.jetbrains.anko.dimen
import org.jetbrains.anko.dip

class TopicPagerPresenter(private val context: Context,
                          var topic: Topic,
                          private val entryTabOverride: String?,
                          private val onLoadDoneListener: () -> Unit)
    : PagerFragmentPresenter<TopicPageFragment>(context), PageAdapter {

    /**
     * This value and tabNames are read once at construction, so assigning a new topic later does
     * not change which pages or tab titles exist.
     */
    private val enableForUserPost = topic.enableForUserPost
    /**
     * sortIndex indexes this array: 0 means the default score order, and any other index means
     * time order.
     */
    private val sortOrderNames = mContext.getStringArray(R.array.comment_str_sort_order)
    private var sortIndex = 0

    /**
     * Maps each tab type to its display name; if two tabs share a type, toMap keeps the last one.
     */
    private val tabNames: Map<String, String> = topic.tabs.map { it.type to it.name }.toMap()

    @BindView(R.id.tv_sort_toggle)
    lateinit var tvSortToggle: TextView

    @BindView(R.id.lay_sort_toggle)
    lateinit var laySortToggle: View

    /**
     * Pages must be added in the same order that updateTabs adds tabs (square first, when enabled,
     * then hot), or titles and pages will not line up.
     */
    override fun setupPager(fragmentManager: FragmentManager) {
        pageAdapter = RgPagerAdapter(fragmentManager)
        viewPager.adapter = pageAdapter

        // Both fragments receive this same Bundle instance.
        val args = Bundle()
        args.putString("id", topic.id)
        args.putParcelable("time", topic.createdAt)

        if (enableForUserPost) {
            SquareTopicPageFragment().apply {
                setOnLoadDoneListener {
                    onLoadDoneListener()
                }
                arguments = args
            }.also { pageAdapter.addFragment(it, getSquareTabTitle()) }
        }

        HotTopicPageFragment().apply {
            setOnLoadDoneListener {
                onLoadDoneListener()
            }
            arguments = args
        }.also { pageAdapter.addFragment(it, getSelectedTabTitle()) }

        pageAdapter.safeNotify()
    }

    /**
     * Centres a TabTextView with 20dp side margins inside a FrameLayout and sets that as the
     * custom view of a new tab from mTab.
     */
    override fun createTabView(title: String): TabLayout.Tab {
        val textView = TabTextView(context).apply {
            val textLp = FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT)
            textLp.gravity = Gravity.CENTER
            textLp.marginStart = context.dip(20)
            textLp.marginEnd = context.dip(20)
            layoutParams = textLp
            // Uses the pixel unit because dimen already returns a pixel value.
            setTextSize(TypedValue.COMPLEX_UNIT_PX, context.dimen(R.dimen.text_16).toFloat())
            text = title
        }
        val containerFl = FrameLayout(context)
        containerFl.addView(textView)

        val customTab = mTab.newTab()
        customTab.customView = containerFl
        return customTab
    }

    override fun updateTabs() {
        if (enableForUserPost) {
            mTab.addTab(createTabView(getSquareTabTitle()))
        } else {
            // With a single tab there is nothing to indicate, so the indicator is removed.
            mTab.setSelectedTabIndicator(null)
        }
        // Without user posts, the single tab uses a fixed title rather than the topic's tab names.
        mTab.addTab(createTabView(if (enableForUserPost) getSelectedTabTitle() else "全部"))
        // Example: with user posts enabled and entry tab "selected", the index is 1, so the toggle
        // stays hidden until page 0 is selected.
        laySortToggle.visibility = if (enableForUserPost && getSelectedTabIndex() == 0) View.VISIBLE else View.GONE
        if (enableForUserPost) {
            val drawable = DrawableUtils.getTintedDrawable(mContext, R.drawable.ic_common_arrow_filter, mContext.getColorCompat(R.color.jike_text_medium_gray))
            tvSortToggle.setDrawables(drawable, tvSortToggle.context.dip(8))
            ViewStyler.border(R.color.jike_divider_gray)
                    .strokeWidth(tvSortToggle.context.dimen(R.dimen.divider_size_thin))
                    .cornerRadius(100f)
                    .into(tvSortToggle)
            tvSortToggle.text = sortOrderNames[sortIndex]
            b_2.c(laySortToggle)
                    .e {
                        showSortDialog()
                    }
        }
        // Kept as a lambda so the same update runs once now and again on every page switch.
        val updatePageName = {
            topic.setPageName(pageName, pageId)
        }
        updatePageName()

        if (enableForUserPost) {
            viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
                override fun onPageSelected(position: Int) {
                    // The sort toggle only applies to the first (square) tab
                    laySortToggle.setVisibleIf { position == 0 }
                    updatePageName()
                }
            })
        }
    }

    /**
     * Opens a single-choice dialog with the current order preselected; choosing the item that is
     * already selected only closes the dialog.
     */
    private fun showSortDialog() {
        val builder = DialogUtils.createBuilder(laySortToggle)
        builder.setSingleChoiceItems(sortOrderNames, sortIndex) { dialog, which ->
            if (sortIndex != which) {
                sortIndex = which
                tvSortToggle.text = sortOrderNames[sortIndex]
                Analytics.track(Analytics.event("sort_posts", pageId)
                        .addParam("type", if (sortIndex == 0) "sort_by_default" else "sort_by_time"))
                EventBus.post(SortChangedEvent(if (sortIndex == 0) "score" else "time"))
            }
            DialogUtils.hideSoftInput(mContext)
            dialog.dismiss()
        }
        DialogUtils.show(builder)
    }

    /**
     * The constructor override takes precedence over topic.entryTab. Only "selected" maps to 1;
     * any other value, including null, maps to 0.
     */
    override fun getSelectedTabIndex(): Int = when (entryTabOverride ?: topic.entryTab) {
        "selected" -> 1
        else -> 0
    }

    /**
     * These fallback titles apply when the topic's tabs have no entry of that type.
     */
    private fun getSelectedTabTitle(): String = tabNames["selected"] ?: "热门"
    private fun getSquareTabTitle(): String = tabNames["square"] ?: "动态"

    /**
     * Marks every page as not loaded so the other pages reload later, but refreshes only the
     * current page right away.
     */
    fun refreshPages() {
        for (i in 0 until pageAdapter.count) {
            pageAdapter.getItem(i).setLoaded(false)
        }
        currentFragment()?.refresh()
    }

    /**
     * Returns an empty string while no fragment is current; getPageId behaves the same way.
     */
    override fun getPageName(): String {
        return currentFragment()?.pageName ?: ""
    }

    override fun getPageId(): String {
        return currentFragment()?.pageId ?: ""
    }

    fun refreshCurrentList() {
        // Scrolls to the top without triggering a reload.
        currentFragment()?.recyclerView?.scrollToTop(smoothScroll = true, refresh = false)
    }

    /**
     * Only pages that implement ScrollBlockable receive the callback, and it reaches only pages
     * added so far, so call this after setupPager.
     */
    fun setOnScrollBlock(onScrollBlock: (Int) -> Unit) {
        for (i in 0 until pageAdapter.count) {
            (pageAdapter.getItem(i) as? ScrollBlockable)?.setOnScrollBlock(onScrollBlock)
        }
    }

    fun onTabPageSelected() {
        currentFragment()?.onTabSelected()
    }
}
