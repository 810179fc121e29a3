/*
 * Shows a paged list of town notifications in one of three modes, set by the NotificationFilter
 * stored under "type" in the fragment arguments. setArguments reads that mode before anything
 * else. The mode then picks the page name, the request sent by the load-more recycler view, and
 * the empty placeholder. In USER mode the profile id is kept when a page is fetched, and the tap
 * handler compares tapped users with it.
 */
package com.weltatix.jike.business.town.ui

import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.ralrero.jike.proto.PageName
import com.weltatix.jike.business.town.R
import com.weltatix.jike.library.data.server.response.TownNotification
import com.weltatix.jike.library.data.server.response.TownNotificationListResponse
import com.weltatix.jike.library.mod_scaffold.recyclerview.LoadMoreKeyRecyclerView
import adapter.BaseLoadMoreAdapter
import app.theme.dipToPx
import app.theme.getColor
import app.theme.toBundle
import app.ui.holder2.ItemExposureHolder
import list.ListItem
import page.PagedListBase
import io.reactivex.Observable as Stream
import app.userprofile.ServiceLocator
import app.town.NotificationFilter
import app.town.NotificationListAdapter
import app.town.UserFragment
import app.town.findTownHost

class TownNotificationListFragment : PagedListBase<ListItem<*>>() {
    /**
     * Lateinit, so any member that reads it before the arguments are set throws.
     */
    private lateinit var pageType: NotificationFilter
    private var userId: String? = null

    override fun setArguments(args: Bundle?) {
        super.setArguments(args)

        // A missing bundle, or a "type" value that is not a NotificationFilter, ends in
        // IllegalArgumentException.
        pageType = requireNotNull(args?.get("type") as? NotificationFilter)
    }

    override fun setupView(view: View) {
        super.setupView(view)

        // The container behind the list is made transparent
        recyclerView.parent.also {
            // ViewParent is cast to View to reach setBackgroundColor; a parent that is not a View
            // would throw ClassCastException.
            it as View
            it.setBackgroundColor(getColor(requireContext(), R.color.transparent))
        }
    }

    override fun defaultPageName(): PageName {
        // USER has no branch of its own and falls into else.
        return when (pageType) {
            NotificationFilter.LATEST -> PageName.ACTIVITY_FEED_LASTED
            NotificationFilter.FOLLOW -> PageName.ACTIVITY_FEED_FOLLOW
            else -> PageName.JIKE_TOWN_PROFILE
        }
    }

    override fun createAdapter(): BaseLoadMoreAdapter<out ItemExposureHolder<*>, *> {
        // Tapping the user whose own notifications are listed shakes the tapped view; tapping any
        // other user opens that user's UserFragment through the town host.
        return NotificationListAdapter { view, user ->
            if (user.id() == userId) {
                view.startAnimation(AnimationUtils.loadAnimation(requireContext(), R.anim.shake))
            } else {
                findTownHost().showFragment(UserFragment.newInstance(user.screenName(), user.id()))
            }
        }
    }

    override fun createRecyclerView() = object : LoadMoreKeyRecyclerView<TownNotification, TownNotificationListResponse>(requireActivity()) {
        override fun getListWithLoadMoreKey2(loadMoreKey: Any?): Stream<out TownNotificationListResponse> {
            val args = requireNotNull(this@TownNotificationListFragment.arguments)
            val request = when (pageType) {
                NotificationFilter.LATEST -> ServiceLocator.helper.fetchTownNotifications(loadMoreKey)
                NotificationFilter.FOLLOW -> ServiceLocator.helper.fetchFollowingNotifications(loadMoreKey)
                NotificationFilter.USER -> {
                    // A missing id becomes an empty string; userId is only set here, so it stays
                    // null until a USER page is requested.
                    val userId = args.getString("id", "")
                    this@TownNotificationListFragment.userId = userId
                    ServiceLocator.helper.fetchUserNotifications(userId, loadMoreKey)
                }
            }
            // Tag every loaded item with the current and source page names
            return request.doOnNext { response ->
                response.data.forEach {
                    // Because of the non-null assertion, a missing source page name fails the
                    // stream with NullPointerException before any item reaches the list.
                    it.setPageNameValue(getCurrentPageName().number, getSourcePageName()!!.number)
                }
            }
        }
    }.apply {
        // Without clipping, items scroll through the 15/10/15/60 dp padding instead of being cut
        // off at its edge.
        setClipToPadding(false)
        setPadding(dipToPx(requireActivity(), 15), dipToPx(requireActivity(), 10), dipToPx(requireActivity(), 15), dipToPx(requireActivity(), 60))
        addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                // Every item, the last one included, gets an 8 dp gap below it.
                outRect.set(0, 0, 0, dipToPx(requireActivity(), 8))
            }
        })
    }

    override fun emptyTipRes(): IntArray {
        return if (pageType == NotificationFilter.USER) {
            intArrayOf(R.drawable.illustration_jiketown_placeholder_no_profile, R.string.town_no_profile)
        } else {
            intArrayOf(R.drawable.illustration_jiketown_placeholder_no_activity, R.string.town_no_activity)
        }
    }

    /**
     * No pull-to-refresh layout (the default null refresh layout), and the empty placeholder is
     * pushed 170 dp down.
     */
    override fun createEmptyView(container: FrameLayout): View? {
        // Only the top padding changes; a null view from the base class is passed through as null.
        return super.createEmptyView(container)?.apply {
            setPadding(paddingLeft, dipToPx(requireActivity(), 170), paddingRight, paddingBottom)
        }
    }

    companion object {
        /**
         * Assigning arguments calls the overridden setArguments, so pageType is ready as soon as
         * each factory returns; only newUserInstance also stores "id".
         */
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
