/*
 * Shows the personal-updates feed from followed users as a pull-to-refresh list, with a posting
 * entry as its header and, when the feed is empty, a find-user footer. The recycler view loads
 * pages by key from RxPersonalUpdate and shows a cached list when empty. Messages inside the
 * popular-updates section get shared read parameters. An unread-stats fetch decides whether the
 * new-update avatar appears in the toolbar. EventBus is registered in onCreateView and
 * unregistered in onDestroyView, and in between the onEvent handlers refresh the list, patch its
 * first item, restyle the entry header or toggle the find-user badge.
 */
package com.weltatix.jike.business.personalupdate.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.appcompat.widget.Toolbar
import androidx.core.f.z
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView

import com.jakewharton.rxbinding2.view.RxView
import com.weltatix.jike.R
import com.weltatix.jike.analytics.Analytics
import com.weltatix.jike.business.exposure.RecyclerExposureTracker
import com.weltatix.jike.business.feed.ui.FeedCardAdapter
import com.weltatix.jike.business.feed.ui.FeedHelper
import com.weltatix.jike.business.feed.ui.card.FeedCard
import com.weltatix.jike.business.finduser.event.FindUserBadgeEvent
import com.weltatix.jike.business.notification.tips.NotificationTips
import com.weltatix.jike.business.personalupdate.create.CreateStatus
import com.weltatix.jike.business.personalupdate.domain.PersonalUpdateCreateEvent
import com.weltatix.jike.business.personalupdate.event.PersonalUpdateCardEvent
import com.weltatix.jike.business.personalupdate.event.PersonalUpdateRefreshEvent
import com.weltatix.jike.business.question.event.AnswerCreatedEvent
import com.weltatix.jike.business.unread.UnreadStatsManager
import com.weltatix.jike.core.AppContext
import com.weltatix.jike.core.night.NightHelper
import com.weltatix.jike.core.scaffold.recyclerview.listener.ItemClickListener
import com.weltatix.jike.core.util.ViewFinder
import com.weltatix.jike.data.client.BaseDataModel
import com.weltatix.jike.library.data.server.meta.section.Section
import com.weltatix.jike.library.data.server.meta.section.SectionFooter
import com.weltatix.jike.library.data.server.meta.section.SectionHeader
import com.weltatix.jike.library.data.server.meta.type.TypeNeo
import com.weltatix.jike.data.server.meta.type.banner.BannerSection
import com.weltatix.jike.library.data.server.meta.type.container.SingleContainer
import com.weltatix.jike.library.data.server.meta.type.message.Message
import com.weltatix.jike.library.data.server.response.TypeNeoListResponse
import com.weltatix.jike.event.FollowEvent
import com.weltatix.jike.event.LoginEvent
import com.weltatix.jike.event.common.NightModeChangedEvent
import com.weltatix.jike.event.common.ProfileChangedEvent
import com.weltatix.jike.global.GlobalImages
import com.weltatix.jike.global.Navigator
import com.weltatix.jike.global.RgUser
import com.weltatix.jike.global.bus.EventBus
import com.weltatix.jike.glide.request.GlideRequests
import com.weltatix.jike.ktx.common.visibleIf
import com.weltatix.jike.model.api.RxPersonalUpdate
import com.weltatix.jike.ui.adapter.RecyclerAdapter
import com.weltatix.jike.ui.fragment.RgListFragment
import com.weltatix.jike.ui.image.AvatarLoader
import com.weltatix.jike.util.ViewUtils
import com.weltatix.jike.util.bindTo
import com.weltatix.jike.library.mod_scaffold.ui.RgRecyclerView
import com.weltatix.jike.view.widget.LinearLayoutManagerWithSmoothScroller
import com.weltatix.jike.view.widget.LoadMoreKeyRecyclerView
import com.weltatix.jike.view.widget.refresh.PullRefreshLayout
import com.weltatix.jike.view.widget.refresh.RefreshLayout
import com.weltatix.jike.widget.touch.AlphaAnimationListener
import com.weltatix.jike.widget.touch.trackingWith
import com.weltatix.jike.widget.view.ViewStyler

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers

import org.greenrobot.eventbus.Subscribe

class PersonalUpdateFragment : RgListFragment() {

    /**
     * Looked up from the toolbar in setupToolbar and null before that, so badge updates that
     * arrive earlier are skipped by the safe calls.
     */
    private var findUserBadge: View? = null
    private var entryView: View? = null
    /**
     * Created in addEntry while the adapter is built and destroyed in onDestroyView; several event
     * handlers call animateAvatar on it.
     */
    private var entryPresenter: PersonalUpdateEntryPresenter? = null
    private val feedHelper = FeedHelper()

    override fun refreshLayout(): RefreshLayout = createRefreshLayout()

    /**
     * A null adapter counts as having no data.
     */
    private fun hasAdapterData(): Boolean {
        return adapter?.hasData() == true
    }

    /**
     * Paired with the unregister in onDestroyView, so subscriptions follow the view's lifetime and
     * are made again each time the view is rebuilt.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        EventBus.register(this)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.unregister(this)
        entryPresenter?.onDestroy()
    }

    /**
     * A pulldown analytics event with the current page is tracked each time a pull starts; the
     * callback with pulling false tracks nothing.
     */
    protected fun createRefreshLayout(): PullRefreshLayout<*> = object : PullRefreshLayout<BaseDataModel>(context) {

        override fun onPullStateChanged(pulling: Boolean) {
            if (pulling) {
                Analytics.track("pulldown", currentPage())
            }
        }
    }

    override fun createRecyclerView(): RgRecyclerView<*> {
        val recyclerView = object : LoadMoreKeyRecyclerView<TypeNeo, TypeNeoListResponse>(activity()) {

            override fun createLayoutManager(): RecyclerView.LayoutManager = LinearLayoutManagerWithSmoothScroller(context, LinearLayoutManager.HORIZONTAL)

            // The empty state is filled from the list cached under the following-updates key, and
            // the page number is not used.
            override fun loadEmpty(page: Int): Observable<List<TypeNeo>> = AppContext.cache().getList("home_following_personal_updates", TypeNeo::class.java)

            // A null loadMoreKey marks the first page, so only a fresh load hides the new-update
            // avatar and clears feedHelper, while later pages keep its state.
            override fun loadMore(loadMoreKey: Any?): Observable<TypeNeoListResponse> = RxPersonalUpdate.followingPersonalUpdates(loadMoreKey)
                .b { response ->
                    if (loadMoreKey == null) {
                        ivNewPersonalUpdateAvatar.visibility = View.GONE
                        feedHelper.clear()
                    }
                    // Messages between the popular-updates header and footer get the extra read params
                    var inPopularSection = false
                    // Items are walked in order as a small state machine. A popular-updates header
                    // opens the section and stores its itemsCount, the matching footer closes it,
                    // and only items in between are checked. For example, header, Message
                    // container, footer, Message container gives the params to the first message
                    // only.
                    response.data.forEach {
                        if (it is SectionHeader && Section.isPopularUpdatesSection(it.sectionName)) {
                            inPopularSection = true
                            // The map lives in the companion object, so this count is shared by
                            // all instances and is replaced by each new popular header.
                            readExtraParams["itemsCount"] = it.itemsCount
                        } else if (it is SectionFooter && Section.isPopularUpdatesSection(it.sectionName)) {
                            inPopularSection = false

                        } else if (inPopularSection) {
                            (it as? SingleContainer)?.item?.let { it ->
                                (it as? Message)?.addReadExtraParam(readExtraParams)
                            }

                        }
                    }
                }
        }

        recyclerView.descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS
        // The tracker is built only for its effect on the recycler view, and no reference to it is
        // kept here.
        RecyclerExposureTracker(recyclerView)
        return recyclerView
    }

    override fun setupView(view: View, savedInstanceState: Bundle?) {
        super.setupView(view, savedInstanceState)
        setupToolbar()
        // Personal-update unread stats are fetched with false, handled with the main-thread
        // scheduler and bound to this fragment's lifetime through bindTo.
        UnreadStatsManager.personalUpdate()
            .fetch(false)
            .a(AndroidSchedulers.mainThread())
            .bindTo(this)
            .subscribe {
                val firstItemId = (adapter as? FeedCardAdapter)
                    ?.dataList()
                    ?.firstOrNull()
                    ?.id()
                // The avatar shows only if the stats are available and the list is either empty or
                // starts with an item whose id is below the unread id. For example, first id 40
                // and unread id 42 shows it; first id 42 hides it.
                val hasNew = if (it.available()) {
                    firstItemId == null || firstItemId < it.id
                } else false

                // Through the safe call, the avatar image is loaded only when visibleIf returns
                // the view.
                ivNewPersonalUpdateAvatar.visibleIf { hasNew }?.apply {
                    AvatarLoader.load(it.user, this@apply)
                }
            }
    }

    private fun setupToolbar() {
        // A tap anywhere on the toolbar calls refresh with null.
        toolBar.setOnClickListener { refresh(null) }
        ViewUtils.adjustStatusBar(toolBar)
        findUserBadge = ViewFinder.find(toolBar, R.id.iv_find_user_badge)
        RxView.clicks(toolBar.findViewById<View>(R.id.lay_find_user)).bindTo(this).subscribe {
            Navigator.toFindUser(activity())
        }
        // The initial badge state comes from the user's find-user flag.
        updateFindUserBadge(RgUser.instance().isFindUserEnabled())
    }

    /**
     * The badge shows only when visible is true and the find_user_page_shown preference is not
     * set; that preference defaults to false, so with no stored value the badge follows visible.
     */
    private fun updateFindUserBadge(visible: Boolean) {
        findUserBadge?.run {
            z.a(this, visible && !AppContext.prefs().get("find_user_page_shown", false))
        }

    }

    override fun createAdapter(): RecyclerAdapter<*, *> {
        val adapter = object : FeedCardAdapter() {
            override fun spanCount(): Int {
                return 0
            }

            // On an empty feed, the find-user footer is added only when not loading; during a load
            // any footer is removed.
            override fun onEmptyFeed() {
                if (!isLoading()) {
                    addFooter(this)
                } else {
                    setFooter(null)
                }
            }

            override fun isLoadMoreEnabled(): Boolean {
                return false
            }

            // The entry avatar animation is replayed after every refresh, once the base handling
            // has run.
            override fun onRefreshed() {
                super.onRefreshed()
                entryPresenter?.animateAvatar()
            }
        }
        // The header is attached while the adapter is built, so it exists before any data loads
        // and entryPresenter is set by the time createAdapter returns.
        addEntry(adapter)
        return adapter
    }

    private fun addFooter(adapter: RecyclerAdapter<FeedCard, *>) {
        // This guard keeps repeated empty-feed callbacks from inflating another footer and adding
        // another click subscription.
        if (adapter.hasFooter()) {
            return
        }
        val footer = LayoutInflater.from(activity()).inflate(R.layout.layout_personal_update_footer, recyclerView, false)
        val findUser: View = ViewFinder.find(footer, R.id.tv_find_user)
        GlideRequests.with(activity())
            .load(GlobalImages["illustration_activity_suggest_find_friends"])
            .into(footer.findViewById<View>(R.id.iv_find_user_bg) as ImageView)
        findUser.trackingWith(AlphaAnimationListener())
        ViewStyler.color(R.color.jike_blue).applyTo(findUser)
        RxView.clicks(findUser).bindTo(this).subscribe {
            Navigator.toFindUser(activity())
        }
        adapter.setFooter { FeedCard(footer, adapter) }

    }

    /**
     * The entry layout is inflated with recyclerView as the parent for layout params but is not
     * attached to it. The adapter gets it as a header wrapped in a FeedCard, and its presenter
     * starts the avatar animation at once.
     */
    private fun addEntry(adapter: RecyclerAdapter<FeedCard, *>) {
        val view = LayoutInflater.from(context).inflate(R.layout.layout_post_personal_udpate_entry, recyclerView, false)
        adapter.setHeader { FeedCard(view, adapter) }
        entryPresenter = PersonalUpdateEntryPresenter(view).apply {
            animateAvatar()
        }
        entryView = view
    }

    override fun getEmptyViewIds(): IntArray {
        // The drawable id comes first, then the string id.
        return intArrayOf(R.drawable.placeholder_no_notification, R.string.empty_following_personal_update)
    }

    override fun getEmptyViewMarginTop(): Int = resources.getDimension(R.dimen.notification_empty_view_margin_top).toInt()

    /**
     * The listener is ignored; the list scrolls to top and tool_bar is tracked only when the
     * recycler view exists.
     */
    override fun onEmptyViewAction(listener: ItemClickListener?) {
        if (recyclerView != null) {
            scrollToTop()
            Analytics.track("tool_bar", currentPage())
        }
    }

    @Subscribe
    fun onEvent(event: NightModeChangedEvent) {
        // Night styling is reapplied to the entry header view directly, and its avatar animation
        // is restarted.
        entryView?.apply { NightHelper.applyNightToViews(this) }
        entryPresenter?.animateAvatar()
    }

    @Subscribe
    fun onEvent(event: LoginEvent) {
        if (hasAdapterData()) {
            setPullRefreshEnabled(false)
        }
        entryPresenter?.animateAvatar()
        updateFindUserBadge(!event.isLogin)
    }

    @Subscribe
    fun onEvent(event: FindUserBadgeEvent) {
        findUserBadge?.run {
            // Unlike updateFindUserBadge, this ignores the shown-page preference and uses the
            // event's flag directly.
            z.a(this, event.isVisible)
        }
    }

    @Suppress("Unused")
    @Subscribe
    fun onEvent(event: PersonalUpdateRefreshEvent) {
        // Only a list that already has data is refreshed, 500 ms later, with refreshList(false,
        // false).
        if (hasAdapterData()) {
            postDelayed(Runnable { refreshList(false, false) }, 500)

        }
    }

    @Subscribe
    fun onEvent(event: PersonalUpdateCardEvent) {
        // When the feed is idle, the card event becomes a delayed refresh. While it is loading,
        // updateItem is called instead at index 1 if the first item is a BannerSection and at
        // index 0 otherwise, so a list starting with a banner gets the event's item at position 1.
        if (isFeedNotLoading()) {
            onEvent(PersonalUpdateRefreshEvent())
        } else {
            val adp = if (hasAdapterData()) adapter else null
            adp?.dataList()?.firstOrNull()?.let {
                val isItemEvent = it is BannerSection
                adapter.updateItem(if (isItemEvent) 1 else 0, event.item())
            }
        }
    }

    @Subscribe
    fun onEvent(event: PersonalUpdateCreateEvent) {
        if (event.result == CreateStatus.SUCCESS) {
            // Only a successful create shows the notification-permission tip; other statuses do
            // nothing.
            NotificationTips.show("开启「允许通知」权限，不错过即友们的每一条回复")
        }
    }

    private fun isFeedNotLoading(): Boolean {
        // A missing adapter, or one that is not a FeedCardAdapter, counts as loading, so callers
        // skip their refresh.
        return (adapter as? FeedCardAdapter)?.let {
            !it.isLoading()
        } ?: false
    }

    @Subscribe
    fun onEvent(event: FollowEvent) {
        // Only events whose user is now followed cause a refresh, with refreshList(false, true),
        // and only while the feed is idle.
        if (event.user().following && isFeedNotLoading()) {
            refreshList(false, true)
        }
    }

    @Subscribe
    @Suppress("Unused")
    fun onEvent(event: AnswerCreatedEvent) {
        // Answers for which from returns null are dropped; the others are handled like any card
        // event.
        PersonalUpdateCardEvent.from(event.answer())?.run {
            onEvent(this)
        }
    }

    @Subscribe
    @Suppress("Unused")
    fun onEvent(event: ProfileChangedEvent) {
        // Events for a profile that did not change are ignored.
        if (event.changed) {
            refreshList(false, false)
            entryPresenter?.animateAvatar()
        }
    }

    override fun onVisibilityChanged(visible: Boolean) {
        super.onVisibilityChanged(visible)
        // The view may not be bound yet
        if (this::ivNewPersonalUpdateAvatar.isInitialized) {
            // When the fragment becomes visible while the new-update avatar is showing, the list
            // scrolls to top if canRefresh allows it.
            if (ivNewPersonalUpdateAvatar.visibility == View.VISIBLE && recyclerView.canRefresh()) {
                scrollToTop()
            }
        }
    }

    override fun isPullRefreshEnabled(): Boolean {
        return true
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_personal_update
    }

    override fun getPageName(): String {
        return "NOTIFICATIONS_PERSONAL_UPDATE"
    }

    override fun isAutoRefreshOnResume(): Boolean {
        return false
    }

    override fun isInteractionEnabled(): Boolean {
        return false
    }

    @BindView
    lateinit var toolBar: Toolbar

    @BindView
    lateinit var ivNewPersonalUpdateAvatar: ImageView

    companion object {
        /**
         * One map is shared by every instance: personalUpdateSection is set once when the class
         * loads, and loadMore writes itemsCount on each popular header.
         */
        private val readExtraParams = HashMap<String, Any>()

        init {
            readExtraParams["personalUpdateSection"] = true
        }

    }
}
