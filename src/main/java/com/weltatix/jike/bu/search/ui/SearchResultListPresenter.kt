/*
 * Builds the list view and adapter that match the search type carried by the given UrlBuilder,
 * then runs searches through them. search() stores the query, which also stamps a start time into
 * queryInfo, and the refresh flag, then reloads the list view that createRv stored. Each inner
 * list view's getListWithLoadMoreKey2 builds a fresh UrlBuilder from the current query and calls
 * one SearchApi method. It tags the results with search analytics properties, and on the first
 * page (null key) scrolls to the top and caches a SearchHistory. The cached record is written to
 * the app database right away for refresh searches, or later when the keyboard hides. createRv
 * must run before search, resetSearch or setupRecyclerView, since those only act on the list view
 * it stores.
 */
package com.weltatix.jike.bu.search.ui

import adapter.BaseLoadMoreAdapter
import app.analytics.AnalyticsEventSource
import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.api.SearchApi
import card.FeedCardItem
import app.feed.card.FollowUserHolder
import app.feed.card.UserCardHolder
import com.weltatix.jike.R
import com.weltatix.jike.bu.main.ui.topicdetail.TopicMessageAdapter
import com.weltatix.jike.library.data.server.meta.HighlightWord
import com.weltatix.jike.library.data.server.meta.ListUser
import com.weltatix.jike.library.data.server.meta.hashtag.HashTag
import com.weltatix.jike.library.data.server.meta.topic.Topic
import com.weltatix.jike.library.data.server.meta.type.TypeNeo
import com.weltatix.jike.library.data.server.meta.type.message.OriginalPost
import com.weltatix.jike.library.data.server.meta.type.message.UgcMessage
import com.weltatix.jike.library.data.server.meta.user.User
import com.weltatix.jike.library.data.server.response.SearchOriginalPostListResponse
import com.weltatix.jike.library.data.server.response.SearchTypeNeoListResponse
import com.weltatix.jike.library.data.server.response.message.SearchMessageListResponse
import com.weltatix.jike.library.data.server.response.topic.SearchTopicListResponse
import com.weltatix.jike.library.data.server.response.user.SearchUserListResponse
import com.weltatix.jike.library.mod_scaffold.CoreActivity
import com.weltatix.jike.library.mod_scaffold.ui.RgRecyclerView
import com.weltatix.jike.model.room.RgAppDatabase
import com.weltatix.jike.view.widget.LinearLayoutManagerWithSmoothScroller
import app.core.JikeRouter
import app.core.UgcStyleType
import ui.binding.GradualItemBinding2
import app.delegate.unsafeLazy
import io.reactivex.Observable
import highlight.SearchHistory
import highlight.UrlBuilder
import com.jakewharton.rxbinding3.view.clicks
import app.page.trackContentClick
import app.page.trackUserContentClick
import feed.postcard.PostStyleAdapter
import feed2.SectionAdapter
import app.shape.ShapeBackgrounds
import app.topic.item.TopicSubscriptionItem
import app.theme.getDimen
import app.topic.TopicBindingViewHolder
import app.topic.TopicViewHolder
import app.topic.list.TopicViewHolder2
import app.topic2.TopicItemHolder
import app.tracking.page.RecyclerViewPageTracker
import app.user3.UgcMessageState
import user.item.UserItemHolder
import app.user.item.UserItemViewHolder
import app.util.ContextUtils
import com.weltatix.jike.core.util.ResourceUtils
import app.util.ViewBinder
import app.util.ViewUtils
import app.util.onKeyboardVisibilityChanged
import view.takeIfVisible
import org.greenrobot.eventbus.Subscribe

/**
 * The constructor's searchOption fixes the search type for the presenter's whole life, and its
 * scope and topic are copied into every request; host supplies the activity used to build views.
 */
class SearchResultListPresenter(private val host: ActivityProvider, private val searchOption: UrlBuilder) {

    /**
     * Set only by createRv; until then it is null, and search, resetSearch, setupRecyclerView and
     * the SearchEventListener handler do nothing.
     */
    private var recyclerView: RgRecyclerView<*>? = null

    /**
     * Filter panel whose callback reloads the stored list view; the POST type takes its adapter
     * from it, attaches it to the list, and sends its scope and sort keys with each request.
     */
    private val progressHelper by unsafeLazy { SearchConditionPanel(host.coreActivity) { recyclerView?.refreshData() } }

    /**
     * Written only through the query setter and read by addSearchProperties and the page tracker,
     * so both report the same query and start time for one search.
     */
    private var queryInfo: Pair<String, String>? = null // Pair[query,gmt_start]
    private var query: String? = null
        set(value) {
            field = value
            // A null query is stored as an empty string, so after clearQuery queryInfo is ("",
            // time) rather than null; a query "cat" gives ("cat", current millis as text).
            queryInfo = (value ?: "") to System.currentTimeMillis().toString()
        }

    /**
     * Copied into every UrlBuilder by buildSearchOption; bindSearchOption reads it back as
     * isRefresh to decide whether the history record is saved at once.
     */
    private var refreshOnQuery = false

    /**
     * Only a true value on a SearchActivity host does anything; hiding the bar is left to
     * resetSearchActivity, which every list view calls when its request stream ends.
     */
    private fun showSearchActivityLoading(show: Boolean) {
        if (show && host.coreActivity is SearchActivity) (host.coreActivity as SearchActivity).showSearchBar()
    }

    private fun resetSearchActivity() {
        if (host.coreActivity is SearchActivity) (host.coreActivity as SearchActivity).hideSearchBar()
    }

    /**
     * Does nothing while queryInfo is null. The index is the item's position in this one response,
     * so it restarts at 0 on each loaded page: the second item of page two also gets search_index
     * 1. An item that matches several of the casts below gets the properties of each.
     */
    private fun <E : Any> addSearchProperties(searchResults: List<E>, highlight: HighlightWord?) {
        queryInfo?.let { (query, start) ->
            searchResults.forEachIndexed { index, any ->
                val eventSource = any as? AnalyticsEventSource
                eventSource?.let {
                    it.putEventProperty("search_query", query)
                    it.putEventProperty("search_time", start)
                    it.putEventProperty("search_index", index)
                    // The highlight word is attached only when the response carries one.
                    if (highlight != null) {
                        it.putEventProperty("highlight_word", highlight)
                    }
                }
                (any as? UgcMessage)?.addReadExtraParam(mapOf(
                        "search_query" to query,
                        "search_time" to start,
                        "search_index" to index)
                )
                (any as? Topic)?.putEventProperty("search_result_status", any.isSubscribed)
                (any as? User)?.run {
                    this.putEventProperty("search_result_status", following)
                    this.putEventProperty("search_query", query)
                }
                (any as? ListUser)?.items()?.forEachIndexed { i, it ->
                    it.putEventProperty("search_query", query)
                    it.putEventProperty("search_time", start)
                    it.putEventProperty("search_index", i)
                    it.putEventProperty("search_result_status", it.following)
                }

                (any as? HashTag)?.run {
                    this.putEventProperty("search_query", query)
                    this.putEventProperty("search_time", start)
                    this.putEventProperty("search_index", index)
                }
            }
        }
    }

    /**
     * Picks the adapter for the search type; types not listed give null here, while createRv
     * throws for them. TOPIC and TOPIC_DISCOVER share one branch, choosing full or compact rows by
     * isTypeNeo.
     */
    fun createListAdapter(): BaseLoadMoreAdapter<*, *>? {
        return when (searchOption.type) {
            UrlBuilder.SearchType.INTEGRATE -> {
                SearchEmptyAdapter().apply { registerTypes() }
            }
            UrlBuilder.SearchType.TOPIC, UrlBuilder.SearchType.TOPIC_DISCOVER -> {
                val adapter = if (searchOption.isTypeNeo) SearchTypeNeoAdapter() else CompactTypeNeoAdapter()
                // The footer row opens search feedback when tapped and is held by a
                // TopicViewHolder bound to the same adapter.
                adapter.setFooterCreator {
                    val ctx = host.coreActivity
                    val binding = ViewBinder.inflate(GradualItemBinding2::class.java, ctx)
                    binding.image.setImageResource(R.drawable.ic_basic_search_outline_t)
                    binding.text.text = ctx.getString(2131886573)
                    binding.root.setOnClickListener { JikeRouter.openSearchFeedback(ctx) }
                    TopicViewHolder(binding.root, adapter)
                }
                adapter
            }
            UrlBuilder.SearchType.CARE_TOPIC -> SelectableTypeNeoAdapter()
            UrlBuilder.SearchType.TOPIC_MESSAGE -> SearchEmptyListAdapter()
            UrlBuilder.SearchType.USER, UrlBuilder.SearchType.FIND_USER -> SearchUserAdapter()
            UrlBuilder.SearchType.SELF_POST -> SearchEventListener(UgcStyleType.content)
            UrlBuilder.SearchType.MENTION, UrlBuilder.SearchType.CARE_USER -> SearchPlaceholderTypeAdapter()
            UrlBuilder.SearchType.TOPIC_PICK -> SearchTopicAdapter(TopicItemHolder::class.java)
            UrlBuilder.SearchType.COLLECTION -> PlaceholderAdapter()
            UrlBuilder.SearchType.WATCHING -> SearchSuggestionAdapter()
            UrlBuilder.SearchType.POST -> progressHelper.createAdapter()
            else -> null
        }
    }

    /**
     * Builds the list view for the type, keeps it in recyclerView for the other methods, and
     * throws IllegalArgumentException for any type without a branch.
     */
    fun createRv(): RgRecyclerView<*> {
        val recyclerView = when (searchOption.type) {
            UrlBuilder.SearchType.INTEGRATE -> SearchNeoRecyclerView(host.coreActivity)
            UrlBuilder.SearchType.TOPIC, UrlBuilder.SearchType.TOPIC_DISCOVER, UrlBuilder.SearchType.CARE_TOPIC -> SearchTopicRecyclerView(host.coreActivity)
            UrlBuilder.SearchType.USER, UrlBuilder.SearchType.FIND_USER -> SearchUserRecyclerView(host.coreActivity)
            UrlBuilder.SearchType.TOPIC_PICK -> SearchInteractTopicRecyclerView(host.coreActivity)
            UrlBuilder.SearchType.SELF_POST, UrlBuilder.SearchType.COLLECTION -> SearchCollectionRecyclerView(host.coreActivity)
            UrlBuilder.SearchType.MENTION, UrlBuilder.SearchType.CARE_USER -> SearchMentionRecyclerView(host.coreActivity)
            UrlBuilder.SearchType.WATCHING -> SearchWatchUserRecyclerView(host.coreActivity)
            UrlBuilder.SearchType.TOPIC_MESSAGE -> SearchMessageRecyclerView(host.coreActivity)
            UrlBuilder.SearchType.POST -> SearchPostRecyclerView(host.coreActivity)
            else -> throw IllegalArgumentException("UnSupport type ${searchOption.type?.str}")
        }
        this.recyclerView = recyclerView
        // Every type except INTEGRATE gets a page tracker, whose supplier is asked for the current
        // query and start time each time it reports.
        if (searchOption.type != UrlBuilder.SearchType.INTEGRATE) {
            RecyclerViewPageTracker(recyclerView) {
                // search查询回调还未执行完的情况下queryInfo可能还为空
                queryInfo ?: ("" to System.currentTimeMillis().toString())
            }
        }
        return recyclerView
    }

    /**
     * Inflates the empty-result footer; its button is styled with the theme colour and opens
     * search feedback only when takeIfVisible returns it, which depends on the type not being
     * USER, MENTION or TOPIC_PICK.
     */
    fun createEmptyView(container: ViewGroup): View {
        return LayoutInflater.from(host.coreActivity).inflate(R.layout.footer_search_empty_button, container, false).apply {
            val buttonText = findViewById<TextView>(R.id.button_text)
            val unnecessaryStatuses = listOf(
                    UrlBuilder.SearchType.USER,
                    UrlBuilder.SearchType.MENTION,
                    UrlBuilder.SearchType.TOPIC_PICK
            )
            buttonText.takeIfVisible {
                searchOption.type !in unnecessaryStatuses
            }?.run {
                ShapeBackgrounds.fillBuilderWithColor(R.color.jike_theme).applyTo(this)
                buttonText.clicks().subscribe { JikeRouter.openSearchFeedback(host.coreActivity) }
            }
        }
    }

    /**
     * The query is assigned first so its setter stamps a new start time before refreshData asks
     * for the first page; that page's analytics and history record then carry the new query.
     */
    fun search(query: String, shouldRefresh: Boolean) {
        this.query = query
        refreshOnQuery = shouldRefresh
        recyclerView?.let {
            it.setState(true)
            it.refreshData()
        }
    }

    /**
     * Turns the list state off, clears the adapter and resets the filter panel; the stored query
     * and queryInfo are left as they were.
     */
    fun resetSearch() {
        recyclerView?.let {
            it.setState(false)
            it.resetAdapter()
        }
        progressHelper.reset()
    }

    /**
     * Must run after createRv. Bottom padding with clipToPadding off lets rows scroll through the
     * padding. Each time the keyboard is hidden (height 0 or less), the cached search record is
     * flushed to history.
     */
    fun setupRecyclerView() {
        recyclerView?.apply {
            clipToPadding = false
            setPadding(paddingLeft, paddingTop, paddingRight, context.getDimen(2131165384))
            onKeyboardVisibilityChanged { height ->
                if (height <= 0) {
                    clearCachedSearchRecord()
                }
            }
            // Only POST lists show the filter panel, so only they get it attached and get extra
            // top padding.
            if (searchOption.type == UrlBuilder.SearchType.POST) {
                progressHelper.attachTo(this)
                setPaddingRelative(paddingStart, context.getDimen(2131165855), paddingEnd, paddingBottom)
            }
        }
    }

    /**
     * Reads query and refreshOnQuery when called, so a load-more request made after a new search()
     * already uses the new query; type and filter come from the caller, and every caller passes
     * "all".
     */
    private fun buildSearchOption(type: UrlBuilder.SearchType, filter: String?): UrlBuilder {
        return UrlBuilder.createBuilder(type)
                .keywords(query)
                .scope(searchOption.scope)
                .refresh(refreshOnQuery)
                .filter(filter)
                .topic(searchOption.topic).build()
    }

    /**
     * Only the first page calls this. It scrolls to the top and records the new search as
     * cachedSearchRecord. For a refresh search (one the user submitted) the record is saved right away.
     */
    private fun bindSearchOption(recyclerView: RgRecyclerView<*>, searchOption: UrlBuilder) {
        recyclerView.scrollToPosition(0)
        // Replaces any record still cached from an earlier search, so an earlier invalid or
        // unsaved record is dropped here.
        cachedSearchRecord = SearchHistory(searchOption)

        if (searchOption.isRefresh) {
            clearCachedSearchRecord()
        }
    }

    /**
     * 清空当前搜索词
     */
    fun clearQuery() {
        // Goes through the setter, so queryInfo becomes an empty query with a new start time
        // rather than null.
        query = null
    }

    /**
     * 保存历史记录
     */
    private var cachedSearchRecord: SearchHistory? = null

    /**
     * Called for refresh searches and whenever the keyboard hides; the field is cleared right
     * after the insert is subscribed, without waiting for it to finish.
     */
    fun clearCachedSearchRecord() {
        // Only a valid record is saved to the history and dropped. An invalid one stays cached and is
        // replaced on the next first page.
        val history = cachedSearchRecord?.takeIf { it.isValid }
        history?.run {
            RgAppDatabase.getInstance().pageRepository.insert(history).subscribe()
            cachedSearchRecord = null
        }
    }


    /**
     * Always requests the INTEGRATE type, whatever the constructor's type, since createRv only
     * builds it for that type.
     */
    private inner class SearchNeoRecyclerView(activity: CoreActivity) : SearchLoadMoreRecyclerView<TypeNeo, SearchTypeNeoListResponse>(activity) {

        override fun getListWithLoadMoreKey2(key: Any?): Observable<SearchTypeNeoListResponse> {
            val searchOption = buildSearchOption(UrlBuilder.SearchType.INTEGRATE, "all")
            // A null key means the first page; only that page shows the search bar and binds the
            // search option, while load-more pages only add analytics.
            showSearchActivityLoading(key == null)
            // Results are tagged before bindSearchOption runs; doOnTerminate hides the bar when
            // the stream completes or fails.
            return SearchApi.searchIntegrated(searchOption, key).doOnNext {
                addSearchProperties(it.data, it.highlightWord)
                if (key == null) {
                    bindSearchOption(this@SearchNeoRecyclerView, searchOption)
                }
            }.doOnTerminate { this@SearchResultListPresenter.resetSearchActivity() }
        }
    }

    /**
     * Passes the constructor's own type, so TOPIC, TOPIC_DISCOVER and CARE_TOPIC each reach
     * searchTopics with their own type.
     */
    private inner class SearchTopicRecyclerView(activity: CoreActivity) : SearchLoadMoreRecyclerView<Topic, SearchTopicListResponse>(activity) {

        override fun getListWithLoadMoreKey2(key: Any?): Observable<SearchTopicListResponse> {
            val searchOption = buildSearchOption(this@SearchResultListPresenter.searchOption.type, "all")
            showSearchActivityLoading(key == null)
            return SearchApi.searchTopics(searchOption, key)
                    .doOnNext {
                        addSearchProperties(it.data, it.highlightWord)
                        if (key == null) {
                            bindSearchOption(this@SearchTopicRecyclerView, searchOption)
                        }
                    }.doOnTerminate { this@SearchResultListPresenter.resetSearchActivity() }
        }

        /**
         * Error views in this list are pushed down by the extra-large spacing dimension.
         */
        override val errorMarginTop: Int get() {
            return ResourceUtils.getDimensionPixelSize(R.dimen.default_spacing_xxx_large)
        }
    }

    /**
     * Built for USER and FIND_USER; each sends its own type to searchUsers.
     */
    private inner class SearchUserRecyclerView(activity: CoreActivity) : SearchLoadMoreRecyclerView<User, SearchUserListResponse>(activity) {

        override fun getListWithLoadMoreKey2(key: Any?): Observable<SearchUserListResponse> {
            val searchOption = buildSearchOption(this@SearchResultListPresenter.searchOption.type, "all")
            showSearchActivityLoading(key == null)
            return SearchApi.searchUsers(searchOption, key).doOnNext {
                addSearchProperties(it.data, it.highlightWord)
                if (key == null) {
                    bindSearchOption(this@SearchUserRecyclerView, searchOption)
                }
            }.doOnTerminate { this@SearchResultListPresenter.resetSearchActivity() }
        }

        override val errorMarginTop: Int get() {
            return ResourceUtils.getDimensionPixelSize(R.dimen.default_spacing_xxx_large)
        }
    }

    /**
     * Built for MENTION and CARE_USER, but both send MENTION to searchUsersForMention.
     */
    private inner class SearchMentionRecyclerView(activity: CoreActivity) : SearchLoadMoreRecyclerView<User, SearchUserListResponse>(activity) {

        override fun getListWithLoadMoreKey2(key: Any?): Observable<SearchUserListResponse> {
            val searchOption = buildSearchOption(UrlBuilder.SearchType.MENTION, "all")
            showSearchActivityLoading(key == null)
            return SearchApi.searchUsersForMention(searchOption, key).doOnNext {
                addSearchProperties(it.data, it.highlightWord)
                if (key == null) {
                    bindSearchOption(this@SearchMentionRecyclerView, searchOption)
                }
            }.doOnTerminate { this@SearchResultListPresenter.resetSearchActivity() }
        }

        override val errorMarginTop: Int get() {
            return ResourceUtils.getDimensionPixelSize(R.dimen.default_spacing_xxx_large)
        }
    }

    /**
     * Built for WATCHING; requests go to searchWatchCandidates.
     */
    private inner class SearchWatchUserRecyclerView(activity: CoreActivity) : SearchLoadMoreRecyclerView<User, SearchUserListResponse>(activity) {

        override fun getListWithLoadMoreKey2(key: Any?): Observable<SearchUserListResponse> {
            val searchOption = buildSearchOption(UrlBuilder.SearchType.WATCHING, "all")
            showSearchActivityLoading(key == null)
            return SearchApi.searchWatchCandidates(searchOption, key).doOnNext {
                addSearchProperties(it.data, it.highlightWord)
                if (key == null) {
                    bindSearchOption(this@SearchWatchUserRecyclerView, searchOption)
                }
            }.doOnTerminate { this@SearchResultListPresenter.resetSearchActivity() }
        }

        override val errorMarginTop: Int get() {
            return ResourceUtils.getDimensionPixelSize(R.dimen.default_spacing_xxx_large)
        }
    }

    /**
     * Built for TOPIC_PICK; unlike the other topic list it keeps the default error margin.
     */
    private inner class SearchInteractTopicRecyclerView(activity: CoreActivity) : SearchLoadMoreRecyclerView<Topic, SearchTopicListResponse>(activity) {

        override fun getListWithLoadMoreKey2(key: Any?): Observable<SearchTopicListResponse> {
            val searchOption = buildSearchOption(this@SearchResultListPresenter.searchOption.type, "all")
            showSearchActivityLoading(key == null)
            return SearchApi.searchTopicsOfType(searchOption, key).doOnNext {
                addSearchProperties(it.data, it.highlightWord)
                if (key == null) {
                    bindSearchOption(this@SearchInteractTopicRecyclerView, searchOption)
                }
            }.doOnTerminate { this@SearchResultListPresenter.resetSearchActivity() }
        }

    }

    /**
     * Built for SELF_POST and COLLECTION: COLLECTION goes to searchCollections and SELF_POST to
     * searchPersonalPosts.
     */
    private inner class SearchCollectionRecyclerView(activity: CoreActivity) : SearchLoadMoreRecyclerView<TypeNeo, SearchTypeNeoListResponse>(activity) {

        override fun getListWithLoadMoreKey2(key: Any?): Observable<SearchTypeNeoListResponse> {
            val searchOption = buildSearchOption(this@SearchResultListPresenter.searchOption.type, "all")
            showSearchActivityLoading(key == null)
            return (if (searchOption.type == UrlBuilder.SearchType.COLLECTION)
                SearchApi.searchCollections(searchOption, key)
            else SearchApi.searchPersonalPosts(searchOption, key))
                    .doOnNext {
                        addSearchProperties(it.data, it.highlightWord)
                        if (key == null) {
                            bindSearchOption(this@SearchCollectionRecyclerView, searchOption)
                        }
                    }
                    .doOnTerminate { this@SearchResultListPresenter.resetSearchActivity() }
        }

    }

    /**
     * 话题动态搜索结果
     */
    private inner class SearchMessageRecyclerView(activity: CoreActivity) : SearchLoadMoreRecyclerView<UgcMessage, SearchMessageListResponse>(activity) {

        /**
         * createRv builds this view only for TOPIC_MESSAGE, so the last argument to searchMessages
         * is true there.
         */
        override fun getListWithLoadMoreKey2(key: Any?): Observable<SearchMessageListResponse> {
            val searchOption = buildSearchOption(this@SearchResultListPresenter.searchOption.type, "all")
            showSearchActivityLoading(key == null)
            return SearchApi.searchMessages(searchOption, key, this@SearchResultListPresenter.searchOption.type == UrlBuilder.SearchType.TOPIC_MESSAGE)
                    .doOnNext {
                        addSearchProperties(it.data, it.highlightWord)
                        if (key == null) {
                            bindSearchOption(this@SearchMessageRecyclerView, searchOption)
                        }
                    }.doOnTerminate { this@SearchResultListPresenter.resetSearchActivity() }
        }

        override val errorMarginTop: Int get() {
            return ResourceUtils.getDimensionPixelSize(R.dimen.default_spacing_xxx_large)
        }

        /**
         * The layout manager's negative offset equals the large feed-card gap, so smooth scrolls
         * stop that much earlier.
         */
        override fun createLayoutManager(): RecyclerView.LayoutManager {
            return LinearLayoutManagerWithSmoothScroller(context, -ResourceUtils.getDimensionPixelSize(R.dimen.feed_card_large_gap))
        }
    }

    private inner class SearchPostRecyclerView(activity: CoreActivity) : SearchLoadMoreRecyclerView<OriginalPost, SearchOriginalPostListResponse>(activity) {

        override fun getListWithLoadMoreKey2(key: Any?): Observable<SearchOriginalPostListResponse> {
            val searchOption = buildSearchOption(this@SearchResultListPresenter.searchOption.type, "all")
            showSearchActivityLoading(key == null)
            // Scope and sort keys are read from the panel on every request, so after the panel
            // callback refreshes the list, the reload uses the new filters.
            return SearchApi.searchUserPosts(searchOption, progressHelper.scopeItem.key, progressHelper.sortItem.key, key)
                    .doOnNext {
                        addSearchProperties(it.data, it.highlightWord)
                        if (key == null) {
                            bindSearchOption(this@SearchPostRecyclerView, searchOption)
                        }
                    }
                    .doOnTerminate { this@SearchResultListPresenter.resetSearchActivity() }
        }

        override fun createLayoutManager(): RecyclerView.LayoutManager {
            return LinearLayoutManagerWithSmoothScroller(context, -ResourceUtils.getDimensionPixelSize(R.dimen.feed_card_large_gap))
        }

        override val errorMarginTop: Int get() {
            return ResourceUtils.getDimensionPixelSize(R.dimen.default_spacing_xxx_large)
        }
    }

    /**
     * Full topic rows with the subscribe-more option hidden; a tap records a content click on the
     * item.
     */
    class SearchTypeNeoAdapter : TopicSubscriptionItem(R.layout.item_search_type_neo) {

        override fun createItemViewHolder(parent: ViewGroup): TopicViewHolder {
            return object : TopicViewHolder2(ViewUtils.inflateView(parent.context, R.layout.item_search_type_neo, parent), this@SearchTypeNeoAdapter) {
                override fun shouldShowSubscribeMore(): Boolean = false
                override fun onItemClick() {
                    (item as TypeNeo).trackContentClick()
                }
            }
        }
    }

    /**
     * Compact topic rows with loading disabled; a tap records a content click.
     */
    class CompactTypeNeoAdapter : TopicSubscriptionItem(R.layout.item_compact_type_neo) {

        override fun isLoadingEnabled(): Boolean = false

        override fun createItemViewHolder(parent: ViewGroup): TopicBindingViewHolder {
            return object : TopicBindingViewHolder(ViewUtils.inflateView(parent.context, R.layout.item_compact_type_neo, parent), this@CompactTypeNeoAdapter) {
                override fun onItemClick() {
                    (item as TypeNeo).trackContentClick()
                }
            }
        }
    }

    /**
     * Used for CARE_TOPIC to pick a topic: the subscribe text is made invisible but keeps its
     * space, and tapping a row returns the item as the "data" extra with RESULT_OK, then closes
     * the activity.
     */
    class SelectableTypeNeoAdapter : TopicSubscriptionItem(R.layout.item_compact_type_neo) {

        override fun isLoadingEnabled(): Boolean = false

        override fun createItemViewHolder(parent: ViewGroup): TopicBindingViewHolder {
            return object : TopicBindingViewHolder(ViewUtils.inflateView(parent.context, R.layout.item_compact_type_neo, parent), this@SelectableTypeNeoAdapter) {

                override fun onCreated() {
                    super.onCreated()
                    subscribeTextView.visibility = View.INVISIBLE
                    itemView.setOnClickListener {
                        val intent = Intent()
                        intent.putExtra("data", item)
                        ContextUtils.getActivity(itemContext).setResult(Activity.RESULT_OK, intent)
                        ContextUtils.getActivity(itemContext).finish()
                    }
                }

                override fun onItemClick() {
                    (item as TypeNeo).trackContentClick()
                }
            }
        }
    }

    /**
     * User rows with a follow control; a tap on a user records a user content click.
     */
    class SearchUserAdapter : FeedCardItem(R.layout.item_feed_card_user) {

        override fun isLoadingEnabled(): Boolean = false

        override fun createItemViewHolder(parent: ViewGroup): UserCardHolder {
            return object : FollowUserHolder(ViewUtils.inflateView(parent.context, layoutId, parent), this@SearchUserAdapter) {
                override fun onItemClicked(item: User) {
                    item.trackUserContentClick()
                }
            }
        }

    }

    /**
     * Used for TOPIC_MESSAGE, with no header and loading disabled.
     */
    class SearchEmptyListAdapter : TopicMessageAdapter() {
        override fun isLoadingEnabled(): Boolean = false

        override fun hasHeader(): Boolean {
            return false
        }
    }

    /**
     * Inner so its handler can reach the presenter's list view; used for SELF_POST. Any
     * UgcMessageState event, whatever it holds, clears the list and reloads it from the first
     * page, which also caches a new history record.
     */
    inner class SearchEventListener(type: UgcStyleType) : PostStyleAdapter(type) {

        @Subscribe
        fun onEvent(@Suppress("UNUSED_PARAMETER") event: UgcMessageState) {
            this@SearchResultListPresenter.recyclerView?.let {
                it.resetAdapter()
                it.refreshData()
            }
        }

        override fun isLoadingEnabled(): Boolean = false

        override fun hasHeader(): Boolean {
            return false
        }
    }


    /**
     * Used for INTEGRATE, with no header and loading disabled.
     */
    class SearchEmptyAdapter : SectionAdapter() {

        override fun hasHeader(): Boolean {
            return false
        }

        override fun isLoadingEnabled(): Boolean = false
    }

    /**
     * Used for WATCHING, showing each result in a UserItemViewHolder.
     */
    class SearchSuggestionAdapter : FeedCardItem(R.layout.item_search_watch_suggestion) {

        override fun createItemViewHolder(parent: ViewGroup): UserItemViewHolder {
            return UserItemViewHolder(ViewUtils.inflateView(parent.context, layoutId, parent), this)
        }

        override fun isLoadingEnabled(): Boolean = false
    }

    /**
     * Used for TOPIC_PICK, with loading and the footer both disabled.
     */
    class SearchTopicAdapter(holderClazz: Class<TopicItemHolder>) : BaseLoadMoreAdapter<TopicItemHolder, Topic>(holderClazz) {
        override fun isLoadingEnabled(): Boolean = false
        override fun hasFooter(): Boolean = false

        override fun createItemViewHolder(parent: ViewGroup): TopicItemHolder {
            return TopicItemHolder(LayoutInflater.from(parent.context).inflate(2131558850, parent, false), this)
        }
    }

    /**
     * Used for MENTION and CARE_USER, binding the user card layout to a UserItemHolder.
     */
    class SearchPlaceholderTypeAdapter : FeedCardItem(R.layout.item_feed_card_user) {
        override fun isLoadingEnabled(): Boolean = false

        override fun createItemViewHolder(parent: ViewGroup): UserItemHolder {
            return UserItemHolder(ViewUtils.inflateView(parent.context, layoutId, parent), this@SearchPlaceholderTypeAdapter)
        }
    }

    /**
     * Used for COLLECTION, built with the default PostStyleAdapter style and no header.
     */
    class PlaceholderAdapter : PostStyleAdapter() {
        override fun hasHeader(): Boolean {
            return false
        }

        override fun isLoadingEnabled(): Boolean = false
    }
}
