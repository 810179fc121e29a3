package com.weltatix.jike.business.town.ui

import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.view.animation.AnimationUtils
import androidx.recyclerview.widget.RecyclerView
import com.ralrero.jike.proto.PageName
import com.weltatix.jike.business.town.R
import com.weltatix.jike.library.data.server.response.TownNotification
import com.weltatix.jike.library.data.server.response.TownNotificationListResponse
import com.weltatix.jike.library.mod_scaffold.recyclerview.LoadMoreKeyRecyclerView
import holder.ItemViewHolder
import item.ListItem
import ktx.dipToPx
import ktx.getColor
import ktx.toBundle
import page.PagedListBase
import io.reactivex.Observable as Stream
import recycler.BaseListAdapter
import app.userprofile.ServiceLocator
import app.town.NotificationFilter
import app.town.NotificationListAdapter
import app.town.UserFragment
import town.router
import app.page.PageTracked
import tracking.PageTracking

class TownNotificationListFragment : PagedListBase<ListItem<*>>() {
    private lateinit var pageType: NotificationFilter
    private var userId: String? = null

    override fun setArguments(args: Bundle?) {
        super.setArguments(args)

        // Throws IllegalArgumentException if "type" is absent or not a NotificationFilter; the
        // companion factories always set it.
        pageType = requireNotNull(args?.get("type") as? NotificationFilter)
    }

    override fun setupView(view: View) {
        super.setupView(view)

        // The container behind the list is made transparent
        recyclerView.parent.also {
            it as View
            it.setBackgroundColor(getColor(requireContext(), R.color.transparent))
        }
    }

    override fun observePageName() = object : PageTracked {
        override fun getCurrentPageName(): PageName? {
            return when (pageType) {
                NotificationFilter.LATEST -> PageName.ACTIVITY_FEED_LASTED
                NotificationFilter.FOLLOW -> PageName.ACTIVITY_FEED_FOLLOW
                else -> PageName.JIKE_TOWN_PROFILE
            }
        }

        override fun getSourcePageName(): PageName {
            return PageName.PAGE_NAME_UNSPECIFIED
        }

        override fun getTrackingInfo(): PageTracking? {
            return null
        }
    }

    override fun createAdapter(): BaseListAdapter<out ItemViewHolder<*>, *> {
        return NotificationListAdapter { view, user ->
            if (user.id() == userId) {
                view.startAnimation(AnimationUtils.loadAnimation(requireContext(), R.anim.shake))
            } else {
                router(this).navigate(UserFragment.newInstance(user.screenName(), user.id()))
            }
        }
    }

    override fun createRecyclerView() = object : LoadMoreKeyRecyclerView<TownNotification, TownNotificationListResponse>(requireActivity()) {
        override fun onDataChanged() {
            super.onDataChanged()
            // Tag every loaded item with the current and source page names
            adapter.dataList().forEach {
                // The shown page names are never null, so the !! holds; observePageName() builds a
                // new object on each call.
                it.setPageNameValue(
                        observePageName().getCurrentPageName()?.getNumber()!!,
                        observePageName().getSourcePageName()?.getNumber()!!
                )
            }
        }

        override fun getListWithLoadMoreKey2(loadMoreKey: Any?): Stream<out TownNotificationListResponse> {
            val intent = requireNotNull(this@TownNotificationListFragment.arguments)
            // Used as an expression, this when must cover every NotificationFilter value, so a new
            // filter needs a branch here.
            return when (pageType) {
                NotificationFilter.LATEST -> ServiceLocator.instance.helper.fetchTownNotifications(loadMoreKey)
                NotificationFilter.FOLLOW -> ServiceLocator.instance.helper.fetchFollowingNotifications(loadMoreKey)
                NotificationFilter.USER -> {
                    // A missing "id" gives an empty string, which is still passed to the fetch.
                    val userId = intent.getString("id", "")
                    this@TownNotificationListFragment.userId = userId
                    ServiceLocator.instance.helper.fetchUserNotifications(userId, loadMoreKey)
                }
            }
        }
    }.apply {
        // Items scroll through the padding instead of being clipped at it; padding is 15 dp
        // left/right, 10 dp top and 60 dp bottom.
        setClipToPadding(false)
        setPadding(dipToPx(requireActivity(), 15), dipToPx(requireActivity(), 10), dipToPx(requireActivity(), 15), dipToPx(requireActivity(), 60))
        addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                // Adds an 8 dp gap below every item, the last one included, so the end has 8 + 60
                // = 68 dp of space.
                outRect.set(0, 0, 0, dipToPx(requireActivity(), 8))
            }
        })
    }

    override fun emptyPlaceholder(): IntArray {
        return if (pageType == NotificationFilter.USER) {
            // The pair is a drawable followed by a string resource.
            intArrayOf(R.drawable.illustration_jiketown_placeholder_no_profile, R.string.town_no_profile)
        } else {
            intArrayOf(R.drawable.illustration_jiketown_placeholder_no_activity, R.string.town_no_activity)
        }
    }

    override fun enableRefresh() = false

    override fun headerItem() = null

    override fun placeholderOffset(): Int {
        // Pushes the empty placeholder 170 dp down.
        return dipToPx(requireActivity(), 170)
    }

    companion object {
        fun newLatestInstance() = TownNotificationListFragment().apply {
            arguments = toBundle(
                    "type" to NotificationFilter.LATEST
            )
        }

        fun newFollowInstance() = TownNotificationListFragment().apply {
            arguments = toBundle("type" to NotificationFilter.FOLLOW)
        }

        fun newUserInstance(id: String) = TownNotificationListFragment().apply {
            arguments = toBundle(
                    "type" to NotificationFilter.USER,
                    "id" to id
            )
        }
    }
}
