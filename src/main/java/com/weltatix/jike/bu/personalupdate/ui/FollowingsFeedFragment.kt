/*
 * Shows the followings feed: a pull-to-refresh list whose first page combines stories, banner
 * recommends, following updates and watching updates, with later pages holding following updates
 * alone. The recycler view's loader feeds each response to the header presenter and to
 * syncPopularUpdate, which marks messages inside the popular-updates section with extra read
 * parameters. The adapter swaps in its own section-footer layout and sets the page background from
 * what it loaded. Event-bus events reload, scroll or prune the list. The refreshing and
 * pendingScroll flags decide whether a load error is shown.
 */
package com.weltatix.jike.bu.personalupdate.ui

import app.account2.AccountService
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.api.PersonalUpdateRequests
import app.api.StoryApi
import app.feed.menu.NestedItemAdapter
import app.feed.menu.NestedViewHolder
import ui.binding.IconTextBinding
import ui.binding.ShimmerSkeletonBinding
import binding.SplitBarBinding
import app.common.BusManager
import com.ralrero.jike.proto.PageName
import com.weltatix.jike.R
import com.weltatix.jike.bu.feed.ui.widget.ScrollEventObserverRecyclerView
import com.weltatix.jike.bu.main.ui.topicdetail.ErrorPresenter
import com.weltatix.jike.library.data.client.TrackableItem
import com.weltatix.jike.library.data.server.meta.recommend.HorizontalRecommend
import com.weltatix.jike.library.data.server.meta.section.Section
import com.weltatix.jike.library.data.server.meta.section.SectionFooter
import com.weltatix.jike.library.data.server.meta.section.SectionHeader
import com.weltatix.jike.library.data.server.meta.type.BeginnerGuide
import com.weltatix.jike.library.data.server.meta.type.SplitBar
import com.weltatix.jike.library.data.server.meta.type.TypeNeo
import com.weltatix.jike.library.data.server.meta.type.banner.BannerRecommend
import com.weltatix.jike.library.data.server.meta.type.container.SingleContainer
import com.weltatix.jike.library.data.server.meta.type.message.UgcMessage
import com.weltatix.jike.library.data.server.meta.user.RecommendUserFeed
import com.weltatix.jike.library.data.server.response.TypeNeoListResponse
import com.weltatix.jike.library.mod_scaffold.recyclerview.ListStatus
import app.collections.FeedHost
import com.weltatix.jike.library.mod_scaffold.ui.RgRecyclerView
import com.weltatix.jike.library.mod_scaffold.widget.refresh.PullRefreshLayout
import com.weltatix.jike.util.createErrorStatusView
import com.weltatix.jike.view.widget.GrayFrameLayout
import com.weltatix.jike.view.widget.LinearLayoutManagerWithSmoothScroller
import app.limit.AppConfig
import app.delegate.unsafeLazy
import app.theme.getDimen
import app.errorview.config.ErrorStatusViewConfig
import events.FeedRefreshEvent
import events.PageClickMessage
import feed.BeginnerGuideHolder
import feed.EmptyState
import app.feed.ui.FeedAdapter
import feeditem.FeedItemViewHolder
import io.reactivex.Observable
import app.ui.holder2.ItemExposureHolder
import home.HomeRefreshMessage
import app.home.applyNavigationInset
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import app.list.TypeResolver
import io.reactivex.functions.Function4
import org.greenrobot.eventbus.Subscribe
import page.PagedListBase
import animation.DecorationUtils
import animation.ScaleAnimation
import app.ui.finduser.FindUserHolder
import adapter.BaseLoadMoreAdapter
import app.feed.section.SectionFooterTextViewHolder
import app.init.ServiceRegistry
import app.personal.BooleanOptions
import app.shape.ShapeBackgrounds
import tab.ScrollToTopEvent
import tab.TabRefreshEvent
import app.main.home.EditPostTips
import app.tracking.page.PageViewDurationTracker
import app.user3.UserLogin
import app.util.ViewBinder
import com.weltatix.jike.library.data.server.meta.story.StoryFeed

class FollowingsFeedFragment : PagedListBase<PullRefreshLayout<*>>() {
    private lateinit var appBarPresenter: PostsAppBarPresenter
    private lateinit var headerPresenter: PostsHeaderPresenter
    private val emptyState = EmptyState()
    /**
     * Set only by pull-triggered refreshes and cleared when the refresh settles, so refreshes
     * started in code leave it false.
     */
    private var refreshing = false
    /**
     * Stays true until a load finishes with a non-empty adapter, so errors are shown until the
     * first content arrives.
     */
    private var pendingScroll = true

    /**
     * Binds lazily to the R.id.content view, so fragmentRootView must be inflated before the first
     * use. errorPresenter forces this binding on its own first access.
     */
    private val binding by unsafeLazy {
        ViewBinder.bind(ShimmerSkeletonBinding::class.java, fragmentRootView.findViewById(R.id.content))
    }

    private val errorPresenter by unsafeLazy { ErrorPresenter(binding.thirdContainer) }

    /**
     * False when the adapter is not a FeedAdapter; true only when it is one and reports no UGC or
     * personal update items.
     */
    private val isWatchingEmpty: Boolean
        get() {
            val adapter = fragmentAdapter as? FeedAdapter
            return adapter != null && !adapter.hasUgcOrPersonalUpdate()
        }

    /**
     * True during a pull refresh or before any non-empty load; load errors are shown only while
     * this holds.
     */
    private val showRefreshingHint get() = refreshing || pendingScroll

    override fun defaultPageName(): PageName = PageName.TAB_FOLLOWINGS_FEED

    private val userService by lazy { ServiceRegistry.requireService(AccountService::class) }

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        val view = super.createContentView(inflater, container)
        // In gray mode the content view is wrapped in a GrayFrameLayout that fills it; otherwise
        // the view is returned unchanged.
        return if (AppConfig.get().base.systemSettings.grayMode) GrayFrameLayout(requireContext()).also { grayLayout ->
            grayLayout.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        } else {
            view
        }
    }

    fun onLoadStateChanged(state: ListStatus.State?) {
        reload()
    }

    override fun createRefreshLayout(): PullRefreshLayout<*> {
        // Only pull refreshes set refreshing, so a refresh started in code does not make later
        // errors visible.
        return object : PullRefreshLayout<TrackableItem>(context) {
            override fun onRefreshTriggered(isPull: Boolean) {
                if (isPull) {
                    refreshing = true
                }
            }

            override fun onRefreshSettled() {
                refreshing = false
            }
        }
    }

    /**
     * appBarPresenter is lateinit and assigned here, so onVisibleChanged and the scroll-to-top
     * lambda must not run before setupView.
     */
    override fun setupView(view: View) {
        super.setupView(view)
        setBigRecommendBackground(false)
        // The first lambda gives the presenter the id of the current first item, and the second
        // scrolls the list back to the top.
        appBarPresenter = PostsAppBarPresenter(viewLifecycleOwner, view, {
            // Id of the first item in the feed, if any
            (fragmentAdapter as? FeedAdapter)?.data?.firstOrNull()?.id()
        }, { scrollRecyclerToTop(null) })

        // The retry action hides the error view before reloading, so a fresh failure can show it
        // again.
        errorPresenter.setErrorView(createErrorStatusView(requireContext(), ErrorStatusViewConfig(true)) {
            errorPresenter.hideError()
            reload()
        })
        errorPresenter.hideError()

        // 刷新用户赞助状态
        viewLifecycleOwner.lifecycleScope.launch {
            // The collector runs in the view lifecycle scope, so it stops when the view is
            // destroyed. Every emission of true shows the edit-post tip again, not just the first.
            userService.account.map {
                it.user.isSponsor
            }.collect { isSponsor ->
                appBarPresenter.sponsorView().isVisible = isSponsor
                if (isSponsor) {
                    EditPostTips.showEditPostTip(appBarPresenter.sponsorView())
                }
            }
        }
        recyclerView?.applyNavigationInset()
    }

    private fun setBigRecommendBackground(isBig: Boolean) {
        fragmentRootView.setBackgroundResource(if (isBig) 2131099685 else 2131099686)
    }

    /**
     * Content means the adapter holds any item, so the refresh events below do nothing on an empty
     * list.
     */
    private fun hasContent() = !fragmentAdapter.isDataEmpty()

    private fun onRetryClick(view: View) {
        BusManager.post(PageClickMessage())
    }

    override fun onVisibleChanged(visible: Boolean) {
        super.onVisibleChanged(visible)
        // Reloads only when the fragment becomes visible while the app bar is expanded and the
        // list is at its top, so a user who has scrolled keeps their position.
        if (appBarPresenter.isExpanded() && visible && recyclerView.isScrolledToTop()) {
            reload()
        }
    }

    override fun createEmptyView(container: FrameLayout): View {
        val b = ViewBinder.inflate(IconTextBinding::class.java, container.context, container, false)
        ShapeBackgrounds.fillBuilderWithColor(R.color.disabled_bg).withMaxShadowRadius().applyTo(b.tvAction)
        DecorationUtils.attach(b.tvAction, ScaleAnimation())
        // The empty view's action button only posts a PageClickMessage; it does not reload this
        // list.
        b.tvAction.setOnClickListener {
            onRetryClick(it)
        }
        return b.root
    }

    override fun createAdapter(): BaseLoadMoreAdapter<*, *> {
        val adapter = FollowingsAdapter(this)
        // headerPresenter is created along with the adapter, and the first-page loader and
        // syncPopularUpdate both use it, so the adapter must be created before the first load.
        headerPresenter = PostsHeaderPresenter(requireContext(), viewLifecycleOwner)
        adapter.setHeaderCreator(HeaderHolderFactory(headerPresenter, adapter))
        adapter.registerType(SplitBar::class.java, SplitBarItem(ContentHolderFactory))
        adapter.registerType(RecommendUserFeed::class.java, object : NestedItemAdapter(R.layout.layout_recommend_user_feed, ::FindUserHolder) {
            override fun bindViewHolder(holder: NestedViewHolder, item: TrackableItem, index: Int) {
                val feed = item as RecommendUserFeed
                // Copies the feed's read tracking info onto the wrapped user and passes the same
                // page-name number for both page arguments, so the user's events are tagged as
                // this tab.
                feed.user.readTrackInfo = feed.readTrackInfo
                feed.user.setPageNameValue(defaultPageName().number, defaultPageName().number)
                holder.bind(feed.user, index)
            }
        })
        adapter.registerType(BeginnerGuide::class.java, BeginnerGuideItem(::BeginnerGuideHolder))
        return adapter
    }

    override fun createRecyclerView(): RgRecyclerView<*> {
        val recyclerView = object : ScrollEventObserverRecyclerView<TypeNeo, TypeNeoListResponse>(coreActivity) {
            override fun createLayoutManager(): RecyclerView.LayoutManager = LinearLayoutManagerWithSmoothScroller(context, 0)

            override fun onRefresh() {
                super.onRefresh()
                BusManager.post(HomeRefreshMessage())
            }

            override fun getListWithLoadMoreKey2(loadMoreKey: Any?): Observable<TypeNeoListResponse> {
                // A null key means the first page: all four sources are zipped into one Quadra.
                // Only the watching request is converted to an empty response on failure, so an
                // error in any of the other three fails the whole page.
                val pageFlow: Observable<TypeNeoListResponse> = if (loadMoreKey == null) {
                    Observable.zip(
                        StoryApi.getFollowingFeed(),
                        PersonalUpdateRequests.recommends(),
                        PersonalUpdateRequests.followingUpdates(loadMoreKey),
                        PersonalUpdateRequests.watchingUpdates(loadMoreKey).onErrorReturn {
                            TypeNeoListResponse()
                        },
                        FeedZipCombiner<Any, Any, Any, Any, Quadra<List<*>, List<*>, TypeNeoListResponse, TypeNeoListResponse>>()
                    ).doOnNext { (stories, recommends, _, watchingFeed) ->
                        @Suppress("UNCHECKED_CAST")
                        headerPresenter.setStories(stories as List<StoryFeed>)
                        // The first two zip results are cast without checks, so a source emitting
                        // another list type fails only when the header uses the items.
                        @Suppress("UNCHECKED_CAST")
                        headerPresenter.setBanners(recommends as List<TypeNeo>)
                        headerPresenter.setWatchings(watchingFeed)
                    }.map { resp -> mergeStory(resp) }
                } else {
                    // Later pages fetch following updates alone and leave the header untouched.
                    PersonalUpdateRequests.followingUpdates(loadMoreKey)
                }
                // Both branches pass each response through syncPopularUpdate, show errors only
                // while showRefreshingHint holds, and finish the error presenter on completion.
                return pageFlow.doOnNext { resp ->
                    syncPopularUpdate(loadMoreKey, resp)
                }.doOnError { ex ->
                    if (showRefreshingHint) {
                        errorPresenter.showError(ex)
                    }
                }.doOnComplete {
                    errorPresenter.finish()
                }
            }
        }
        // Children of the list cannot take focus, so focus changes inside items do not make the
        // list scroll.
        recyclerView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS)
        PageViewDurationTracker(recyclerView)
        return recyclerView
    }

    /**
     * Returns the following-updates response after removing, in place, every item that equals an
     * item in the watching response. For example, following [a, b, c] with watching [b] leaves [a,
     * c].
     */
    private fun mergeStory(b: Quadra<List<*>, List<*>, TypeNeoListResponse, TypeNeoListResponse>) =
        b.third.apply {
            // 不需要重复的动态
            data.removeAll { item -> b.fourth.data.contains(item) }
        }

    private fun syncPopularUpdate(
        lastId: Any?,
        resp: TypeNeoListResponse,
    ) {
        // A null lastId marks a first-page load, so header stories, app bar and empty state are
        // reset before the new data is scanned.
        if (lastId == null) {
            headerPresenter.resetFinishedStory()
            appBarPresenter.reset()
            emptyState.reset()
        }
        var popularUpdate = false
        resp.data.forEach {
            // popularUpdate is true between a popular-updates header and its footer. For
            // [header(itemsCount=3), container(UgcMessage), footer, container(UgcMessage)], only
            // the first message gets the params, with itemsCount set to 3.
            when (it) {
                is SectionHeader -> if (Section.isPopularUpdatesSection(it.sectionName)) {
                    popularUpdate = true
                    // EXTRA_READ_PARAMS lives in the companion object, so itemsCount is written
                    // into one map shared by every instance.
                    EXTRA_READ_PARAMS["itemsCount"] = it.itemsCount
                }
                is SectionFooter -> {
                    if (Section.isPopularUpdatesSection(it.sectionName)) {
                        popularUpdate = false
                    }
                }
                else -> {
                    if (popularUpdate && it is SingleContainer<*>) {
                        // Containers that do not hold a UgcMessage are skipped, and the scan
                        // continues with the next item.
                        val msg = it.item as? UgcMessage ?: return@forEach
                        msg.addReadExtraParam(EXTRA_READ_PARAMS)
                    }
                }
            }
        }
    }

    @Subscribe
    fun onEvent(e: FeedRefreshEvent) {
        if (hasContent()) {
            reload()
        }
    }

    @Subscribe
    fun onEvent(e: TabRefreshEvent) {
        if (hasContent()) {
            // The reload is delayed 500 ms and, like FeedRefreshEvent, happens only when the list
            // already has content.
            postDelayed({ reload() }, 500L)
        }
    }

    @Subscribe
    fun onEvent(e: UserLogin) {
        if (e.flagged) {
            // On a flagged login event, every UgcMessage whose user id equals the event's username
            // is removed, and the adapter is then notified.
            fragmentAdapter.data.removeAll { it is UgcMessage && it.user.id() == e.username }
            fragmentAdapter.notifyDataChanged()
        }
    }

    @Subscribe
    fun onEvent(e: ScrollToTopEvent) {
        // With no UGC or personal updates to scroll to, scroll-to-top becomes a delayed refresh.
        if (isWatchingEmpty) {
            onEvent(TabRefreshEvent())
            return
        }
        val adapter = fragmentAdapter.takeIf { hasContent() }
        val first = adapter?.data?.firstOrNull() ?: return
        // A leading banner keeps the first slot, so the feed starts one item later
        val position = if (first is BannerRecommend) 1 else 0
        (fragmentAdapter as? FeedAdapter)?.let {
            it.scrollToItem(position, e.isSmooth)
            if (position == 0) {
                val next = it.sectionEndIndex(0) + 1
                if (next < it.dataSize) {
                    it.highlight(next)
                }
            }
        }
    }

    @Subscribe
    fun onEvent(e: BooleanOptions) {
        // Only an enabled option triggers a reload; a disabled one leaves the list as it is.
        if (e.enabled) {
            reload()
        }
    }

    fun useTabStyle() = true

    override fun getLayoutId() = R.layout.trace_fragment

    fun allowsRefreshWhenEmpty() = false

    fun keepsState() = true

    override fun isRefreshEnabled() = true

    /**
     * Each call wraps the same root view from the presenter's binding, so the header holder always
     * shows the presenter's current content.
     */
    private class HeaderHolderFactory(
            private val presenter: PostsHeaderPresenter,
            private val adapter: FollowingsAdapter,
    ) : () -> NestedViewHolder {
        override fun invoke(): NestedViewHolder {
            return NestedViewHolder(presenter.binding.root, adapter)
        }
    }

    /**
     * Builds feed holders whose contentView is the tvContent text of a SplitBarBinding bound
     * lazily to the item view.
     */
    private object ContentHolderFactory : (View, FeedHost<*>) -> ItemExposureHolder<*> {
        override fun invoke(view: View, host: FeedHost<*>): ItemExposureHolder<*> {
            return object : FeedItemViewHolder(view, host) {
                private val binding by unsafeLazy {
                    ViewBinder.bind(SplitBarBinding::class.java, itemView)
                }

                override val contentView: TextView
                    get() {
                        return binding.tvContent
                    }
            }
        }
    }

    private class SplitBarItem(holderFactory: ContentHolderFactory) :
        NestedItemAdapter(R.layout.frame, holderFactory) {
        /**
         * Reports every holder as skipped, whatever the item type.
         */
        override fun isSkipped(vh: NestedViewHolder, itemType: Int): Boolean {
            return true
        }
    }

    private class BeginnerGuideItem(holderFactory: (View, FeedHost<*>) -> BeginnerGuideHolder) :
        NestedItemAdapter(R.layout.layout_beginner_guide, holderFactory)

    private class FollowingsAdapter(
            private val fragment: FollowingsFeedFragment,
    ) : FeedAdapter() {
        /**
         * Keeps the base linkers but replaces the SectionFooter registration with this fragment's
         * footer layout and holder, reusing the same footer resolver.
         */
        override fun registerLinkers(sectionHeaderLinker: TypeResolver<TrackableItem>, sectionFooterLinker: TypeResolver<TrackableItem>) {
            super.registerLinkers(sectionHeaderLinker, sectionFooterLinker)
            val footerClazz = SectionFooter::class.java
            unregisterType(footerClazz)
            registerTypeWithResolver(footerClazz, NestedItemAdapter(R.layout.layout_message_section_footer, FooterHolderFactory), sectionFooterLinker)
        }

        override fun isLoadMoreEnabled() = false

        override fun hasFooter() = false

        override fun onLoadComplete() {
            super.onLoadComplete()
            val list = data
            // The big background is used only when the list holds exactly one item and that item
            // is a HorizontalRecommend marked big; two items, or an item of another type, give the
            // normal background.
            val isBig = if (list.size == 1) {
                (list.first() as? HorizontalRecommend)?.isBig == true
            } else {
                false
            }
            fragment.setBigRecommendBackground(isBig)
            // Clearing pendingScroll after the first non-empty load means later errors are shown
            // only during pull refreshes.
            if (!isDataEmpty()) {
                fragment.pendingScroll = false
            }
        }

        private object FooterHolderFactory : (View, FeedHost<*>) -> ItemExposureHolder<*> {
            override fun invoke(view: View, host: FeedHost<*>): ItemExposureHolder<*> {
                return FooterHolder(view, host)
            }
        }

        private class FooterHolder(itemView: View, host: FeedHost<*>) : SectionFooterTextViewHolder(itemView, host) {
            /**
             * Gives every footer the same space12 margin, whatever its position.
             */
            override fun marginFor(position: Int): Int {
                return itemContext.getDimen(R.dimen.space12)
            }
        }
    }

    /**
     * Packs the four zip results into a Quadra by casting: the first two must be lists and the
     * last two TypeNeoListResponse, or the cast throws.
     */
    private class FeedZipCombiner<T1 : Any, T2 : Any, T3 : Any, T4 : Any, R : Any> : Function4<T1, T2, T3, T4, R> {
        override fun apply(
                t1: T1,
                t2: T2,
                t3: T3,
                t4: T4,
        ): R {
            @Suppress("UNCHECKED_CAST")
            return Quadra(t1 as List<*>, t2 as List<*>, t3 as TypeNeoListResponse, t4 as TypeNeoListResponse) as R
        }
    }

    /**
     * As a data class it provides component functions, which the zipped page's doOnNext uses to
     * destructure stories, recommends and watching updates.
     */
    data class Quadra<out A, out B, out C, out D>(
            val first: A,
            val second: B,
            val third: C,
            val fourth: D,
    )

    companion object {
        /**
         * Starts with personalUpdateSection set to true; syncPopularUpdate adds or overwrites
         * itemsCount each time it meets a popular-updates header.
         */
        private val EXTRA_READ_PARAMS = hashMapOf<String, Any>("personalUpdateSection" to true)
    }

}
