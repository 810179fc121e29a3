/*
 * Shows the signed-in account's stories as a paged grid of picture rows grouped by month, with a
 * pinned view that follows the first visible row. The recycler view pages through
 * StoryApi.listUserStories 30 at a time using a load-more key. The section adapter converts each
 * page into rows of up to three pictures before they are appended. A scroll listener maps the
 * first visible position to a data index and binds that row to the pin view, or hides the pin
 * view. Loading is lazy: data is fetched only once the fragment becomes visible with an empty
 * list.
 */
package com.weltatix.jike.bu.storycalendar

import app.account2.AccountHelper
import adapter.BaseLoadMoreAdapter
import android.view.View
import androidx.core.view.updatePadding
import androidx.recyclerview.widget.RecyclerView
import app.api.StoryApi
import com.ralrero.jike.proto.PageName
import com.weltatix.jike.R
import com.weltatix.jike.personal.gallery.PersonalGalleryPinView
import com.weltatix.jike.library.mod_scaffold.recyclerview.LoadMoreKeyRecyclerView
import com.weltatix.jike.library.mod_scaffold.ui.RgRecyclerView
import app.personal.PersonalGallery
import app.personal.PersonalGalleryResponse2
import app.ui.holder2.ItemExposureHolder
import list.ListItem
import org.greenrobot.eventbus.Subscribe
import page.PagedListBase
import app.story.publish.StoryWithFlag
import app.theme.dipToPx
import app.theme.getColorCompat
import app.theme.dimen

/**
 * Story calendar fragment - shows stories in calendar view
 */
class StoryCalendarFragment : PagedListBase<ListItem<*>>() {

    /**
     * Lazy because requireContext needs an attached fragment; the first access is in setupView.
     */
    private val pinView by lazy {
        PersonalGalleryPinView(requireContext())
    }

    override fun onVisibleChanged(isVisibleToUser: Boolean) {
        super.onVisibleChanged(isVisibleToUser)
        // The emptiness check stops repeated visibility changes from refetching a list that is
        // already loaded.
        if (isVisibleToUser && fragmentAdapter.isDataEmpty) {
            reload()
        }
    }

    override fun defaultPageName(): PageName = PageName.STORY_GALLERY

    override fun setupView(view: View) {
        super.setupView(view)
        contentContainer.setBackgroundColor(requireContext().getColorCompat(R.color.colorBackground))
        // Added after the base setup so the pin view sits in the same container as the list.
        contentContainer.addView(pinView)
        pinView.setupViews(
            R.color.colorBackground,
            R.color.colorTextPrimary,
            R.color.colorTextSecondary
        )
    }

    /**
     * Clearing before refreshing matters: the adapter's merger tops up the last existing row, so
     * rows left from the old data would absorb pictures from the new first page.
     */
    @Subscribe
    fun onEvent(event: StoryWithFlag) {
        fragmentAdapter.clearData()
        recyclerView.refreshData()
    }

    override fun createAdapter(): BaseLoadMoreAdapter<out ItemExposureHolder<*>, *> {
        return StoryCalendarSectionAdapter()
    }

    override fun createRecyclerView(): RgRecyclerView<*> {
        // The cast relies on createAdapter returning a StoryCalendarSectionAdapter. Conversion
        // runs in map, before the new rows are appended, so the merger sees only the rows loaded
        // so far.
        recyclerView = object : LoadMoreKeyRecyclerView<PersonalGallery, PersonalGalleryResponse2>(coreActivity) {
            override fun getListWithLoadMoreKey2(loadMoreKey: Any?) =
                StoryApi.listUserStories(AccountHelper.instance.me.id(), loadMoreKey, 30)
                    .map {
                        (this@StoryCalendarFragment.fragmentAdapter as StoryCalendarSectionAdapter).convertResponse(it)
                    }

            override val errorMarginTop: Int get() = context.dimen(R.dimen.dp_100)
        }
        recyclerView.clipToPadding = false
        // With clipToPadding off, the 20dp top padding only offsets the first row, and rows still
        // draw inside the padding while scrolling.
        recyclerView.updatePadding(top = requireActivity().dipToPx(20))
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val firstPosition = this@StoryCalendarFragment.recyclerView.linearLayoutManager.findFirstVisibleItemPosition()
                if (firstPosition == RecyclerView.NO_POSITION) {
                    return
                }
                val index = fragmentAdapter.positionToDataIndex(firstPosition)
                // A negative data index means the top visible position holds no data row, so
                // nothing is pinned.
                if (index < 0) {
                    pinView.hideWithAnimation()
                } else {
                    val item = (fragmentAdapter as StoryCalendarSectionAdapter).getItem(index)
                    pinView.bindItem(item)
                }
            }
        })
        return recyclerView
    }

    /**
     * Pages arrive only through the load-more key; a full reload goes through reload or
     * refreshData instead of pull-to-refresh.
     */
    override fun isRefreshEnabled(): Boolean = false

    override fun isLoadMoreEnabled(): Boolean = true

    fun getEmptyViewEnabled(): Boolean = true

    override fun createRefreshLayout(): ListItem<*>? = null

    fun getFooterEnabled(): Boolean = false
}
