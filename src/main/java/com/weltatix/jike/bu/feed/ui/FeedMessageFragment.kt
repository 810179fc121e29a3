/*
 * A base fragment for a pull-to-refresh feed list with load-more turned off, which keeps a
 * full-size status overlay (loading or error) over the list until a load succeeds. createAdapter
 * builds a SectionAdapter and maps each feed data class to a layout and view holder. For Bulletin
 * and TopicRecommend it registers two holders per class, plus a resolver that picks 0 or 1 from
 * the item's presentingType. Subclasses extend it through registerExtraTypes,
 * createInsertViewHolder and onAdapterCreated, and report their load stream through onLoadSuccess
 * and onError. The loading and dataPending flags together decide whether a failure replaces the
 * list with the error view.
 */
package com.weltatix.jike.bu.feed.ui

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import adapter.BaseLoadMoreAdapter
import app.banner.BannerImageHolder
import com.weltatix.jike.R
import feed.cards.CardBulletinViewHolder
import feed.cards.PictureBulletinViewHolder
import com.weltatix.jike.bu.feed.ui.horizontal.HorizontalSubtitleViewHolder
import com.weltatix.jike.bu.feed.ui.horizontal.SquareTopicHorizontalViewHolder
import com.weltatix.jike.bu.feed.ui.horizontal.TopicRecommendViewHolder
import com.weltatix.jike.bu.main.ui.topicdetail.TopicStatusHelper
import com.weltatix.jike.library.data.client.TrackableItem
import com.weltatix.jike.library.data.server.meta.recommend.FeedEntrances
import com.weltatix.jike.library.data.server.meta.recommend.TopicRecommend
import com.weltatix.jike.library.data.server.meta.recommend.UserRecommend
import com.weltatix.jike.library.data.server.meta.type.Bulletin
import com.weltatix.jike.library.data.server.meta.type.TypeNeo
import com.weltatix.jike.library.data.server.meta.type.message.Repost
import com.weltatix.jike.library.data.server.meta.type.banner.Banner
import com.weltatix.jike.library.mod_scaffold.recyclerview.ScaledSmoothScroller
import app.collections.FeedHost
import com.weltatix.jike.library.mod_scaffold.widget.refresh.PullRefreshLayout
import com.weltatix.jike.util.createErrorStatusView
import com.weltatix.jike.view.widget.LinearLayoutManagerWithSmoothScroller
import app.errorview.config.ErrorStatusViewConfig
import feed2.SectionAdapter
import app.feed.menu.NestedItemAdapter
import app.feed.menu.NestedViewHolder
import observer.FeedObserver
import org.greenrobot.eventbus.Subscribe
import page.PagedListBase
import com.weltatix.jike.bu.feed.ui.card.post.viewholder.FeedEntrancesViewHolder
import feed.card.post.RepostViewHolder
import app.util.StringResUtils
import app.list.TypeResolver
import app.theme.getColor
import app.theme.getDimen
import app.core.UgcStyleType
import app.user2.UserResponseState

/**
 * feed流
 */
abstract class FeedMessageFragment : PagedListBase<PullRefreshLayout<*>>() {
    /**
     * Set by setLoading and onLoadStart, and cleared only by onLoadFinished, which the refresh
     * layout calls once a refresh settles.
     */
    private var loading: Boolean = false
    /**
     * Every use is null-safe, so before setObserver is called, messages and dismissals are
     * dropped.
     */
    private var observer: FeedObserver? = null

    // 列表尚未加载到数据时为 true
    private var dataPending = true

    protected val isLoading: Boolean
        get() = loading

    fun setObserver(observer: FeedObserver) {
        this.observer = observer
    }

    /**
     * Keeps the base class state and the local flag in step; the refresh layout calls this with
     * true only for a pull.
     */
    override fun setLoading(loading: Boolean) {
        super.setLoading(loading)
        this.loading = loading
    }

    protected fun notifyMessage(msg: String) {
        observer?.showMessage(msg)
    }

    /**
     * A failure is shown only while a load runs or before any non-empty load has finished. For
     * example, if the first load fails, dataPending is still true and the error view appears; a
     * later failure with both flags false leaves the list as it is. Nested scrolling stays off
     * until onLoadSuccess turns it back on.
     */
    protected fun onError(throwable: Throwable) {
        if (loading || dataPending) {
            recyclerView?.isNestedScrollingEnabled = false
            observer?.dismiss()
            topicDetailAdapter.showError(throwable)
        }
    }

    override fun onLoadStart() {
        loading = true
        super.onLoadStart()
    }

    open fun onLoadFinished() {
        loading = false
    }

    /**
     * Hides the overlay; dataPending is cleared in the adapter's finishLoading, not here.
     */
    protected fun onLoadSuccess() {
        recyclerView?.isNestedScrollingEnabled = true
        topicDetailAdapter.hideLoading()
    }

    /**
     * Run from the adapter's onLoadComplete, so a subclass can change the list after a load, such
     * as putting an item at the front.
     */
    protected open fun onAdapterCreated(adapter: SectionAdapter) {}

    /**
     * 添加插入列表的特定类型VH
     */
    protected open fun createInsertViewHolder(parent: ViewGroup, host: FeedHost<*>, viewType: Int): NestedViewHolder? {
        // Null means createAdapter falls back to SectionAdapter's own insert holder.
        return null
    }

    protected override fun createAdapter(): BaseLoadMoreAdapter<NestedViewHolder, TrackableItem> {
        val adapter = object : SectionAdapter() {
            override fun createInsertViewHolder(parent: ViewGroup, insertType: Int): NestedViewHolder {
                // The subclass holder wins; the adapter default is used only when the hook returns
                // null, and it is cast to NestedViewHolder.
                var vh = this@FeedMessageFragment.createInsertViewHolder(parent, this, insertType)
                if (vh == null) {
                    vh = super.createInsertViewHolder(parent, insertType) as NestedViewHolder
                }
                return vh
            }

            override fun onLoadComplete() {
                this@FeedMessageFragment.onAdapterCreated(this)
            }

            override fun isEmptyViewEnabled(): Boolean = false

            // An empty result leaves dataPending true, so a later error still covers the list with
            // the error view.
            override fun finishLoading() {
                super.finishLoading()
                if (!isDataEmpty) {
                    dataPending = false
                }
            }
        }
        // Plain registerType binds one layout and holder factory to each data class.
        adapter.registerType(Banner::class.java, NestedItemAdapter(R.layout.ratio_layout) { v, f -> BannerImageHolder(v, f) })
        // 推荐用户列表
        adapter.registerType(UserRecommend::class.java, NestedItemAdapter(R.layout.over_scroll2) { v, f -> HorizontalSubtitleViewHolder(v, f) })
        adapter.registerType(Repost::class.java, NestedItemAdapter(R.layout.post_actions) { v, f -> RepostViewHolder(v, f, UgcStyleType.noTopComment) })
        adapter.registerType(FeedEntrances::class.java, NestedItemAdapter(R.layout.two_image) { v, f -> FeedEntrancesViewHolder(v, f) })
        // Resolver-based and subclass types are registered after the fixed ones above.
        this.registerInsertTypes(adapter)
        return adapter
    }

    private fun registerInsertTypes(adapter: SectionAdapter) {
        this.registerTopicRecommendTypes(adapter)
        this.registerBulletinTypes(adapter)
        this.registerExtraTypes(adapter)
    }

    private fun registerBulletinTypes(adapter: SectionAdapter) {
        // Both Bulletin holders share this resolver, which maps each item to 0 or 1 from its
        // presenting type.
        val resolver = TypeResolver<TrackableItem> { _, neo -> bulletinViewType(neo) }
        adapter.run {
            registerTypeWithResolver(Bulletin::class.java, NestedItemAdapter(R.layout.image_text7) { v, f -> CardBulletinViewHolder(v, f) }, resolver)
            registerTypeWithResolver(Bulletin::class.java, NestedItemAdapter(R.layout.dim_image_row) { v, f -> PictureBulletinViewHolder(v, f) }, resolver)
        }
    }

    private fun registerTopicRecommendTypes(adapter: SectionAdapter) {
        val r = TypeResolver<TrackableItem> { _, neo -> topicRecommendViewType(neo) }
        adapter.run {
            registerTypeWithResolver(TopicRecommend::class.java, NestedItemAdapter(R.layout.over_scroll2) { v, f -> TopicRecommendViewHolder(v, f) }, r)
            registerTypeWithResolver(TopicRecommend::class.java, NestedItemAdapter(R.layout.over_scroll2) { v, f -> SquareTopicHorizontalViewHolder(v, f) }, r)
        }
    }

    /**
     * "SQUARE" gives 1; "TOPIC", any other string, and any item that is not a TypeNeo all give 0.
     */
    private fun topicRecommendViewType(neo: TrackableItem): Int {
        return if (neo is TypeNeo) {
            when (neo.presentingType()) {
                "TOPIC" -> 0
                "SQUARE" -> 1
                else -> 0
            }
        } else 0
    }

    /**
     * "LARGE_FEED_BULLETIN" gives 1; "TIP_FEED_BULLETIN", unknown strings and non-TypeNeo items
     * give 0.
     */
    private fun bulletinViewType(neo: TrackableItem): Int {
        return if (neo is TypeNeo) {
            when (neo.presentingType()) {
                "TIP_FEED_BULLETIN" -> 0
                "LARGE_FEED_BULLETIN" -> 1
                else -> 0
            }
        } else 0
    }

    /**
     * Runs last in registerInsertTypes, after the topic and bulletin registrations.
     */
    protected open fun registerExtraTypes(adapter: SectionAdapter) {}

    override fun isRefreshEnabled() = true

    override fun createRefreshLayout(): PullRefreshLayout<*> {
        return object : PullRefreshLayout<TrackableItem>(context) {
            /**
             * The base listener is not called; a pull only sets the loading flag, and a refresh
             * that did not come from a pull does nothing here.
             */
            override fun callRefreshListener(isFromPull: Boolean) {
                if (isFromPull) {
                    this@FeedMessageFragment.setLoading(true)
                }
            }

            /**
             * Clears loading, so after a refresh settles, errors show only while dataPending is
             * still true.
             */
            override fun onRefreshSettled() {
                this@FeedMessageFragment.onLoadFinished()
            }
        }
    }

    override fun shouldLoadFirst() = true

    protected val isPullRefreshEnabled: Boolean
        get() = true

    protected val isEmptyViewEnabled: Boolean
        get() = false

    override fun isLoadMoreEnabled() = false

    protected fun createLayoutManager(): RecyclerView.LayoutManager {
        return LinearLayoutManagerWithSmoothScroller(context, -StringResUtils.getColorById(2131165408))
    }

    /**
     * Load-more is disabled, so a tap on the tab again scrolls the list to the top and then pages
     * by calling reload.
     */
    override fun reloadRecycler(scrollCallback: ScaledSmoothScroller.ScrollCallback?) {
        super.reloadRecycler(scrollCallback)
        reload()
    }

    /**
     * Both lazy values need an attached fragment, because frameLayout uses requireContext.
     */
    private val topicDetailAdapter by lazy {
        TopicStatusHelper(frameLayout)
    }

    private val frameLayout by lazy {
        FrameLayout(requireContext())
    }

    override fun setupView(view: View) {
        super.setupView(view)
        val context = requireContext()
        // The background makes the overlay hide the list underneath it.
        frameLayout.setBackgroundColor(getColor(context, 2131099686))
        // Retry puts the overlay back into its loading state and reloads; the next onLoadSuccess
        // hides it again.
        topicDetailAdapter.errorView = createErrorStatusView(context, ErrorStatusViewConfig(true)) {
            topicDetailAdapter.showLoading()
            reload()
        }
        // The overlay starts in the loading state and covers the list until the first success.
        topicDetailAdapter.showLoading()

        (refreshLayout!!.parent as ViewGroup).addView(frameLayout, ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        ))
        // Assumes refreshLayout is non-null and that its parent is a ViewGroup. The frame is moved
        // up by a theme dimension.
        frameLayout.translationY = -getDimen(context, 2131165372).toFloat()
    }

    /**
     * Any UserResponseState posted on the event bus reloads the feed; the event's contents are not
     * read.
     */
    @Subscribe
    fun onEvent(event: UserResponseState) {
        reload()
    }
}
