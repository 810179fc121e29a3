/*
 * Shows related keyword suggestions for the current query in the laySuggestion container, using a
 * recycler view that loads a single page from SearchApi. updateQuery calls toggleSuggestions(true)
 * first, and it stores the query and refreshes only when that call returns true. When loading
 * finishes, the adapter's finishLoading marks the results pending and calls toggleSuggestions
 * again to show them. The scrolled flag, set by keyboard visibility callbacks, decides whether
 * toggleSuggestions shows the container or fades it out and clears the adapter.
 */
package com.weltatix.jike.bu.search.ui.suggestion

import android.animation.Animator
import android.app.Activity
import android.view.ViewGroup
import adapter.BaseLoadMoreAdapter
import app.api.SearchApi
import app.search.related.SearchRelatedSuggestionHolder
import app.util.ViewUtils
import app.util.onKeyboardVisibilityChanged
import app.view.animation.ViewAnimations
import com.weltatix.jike.R
import com.weltatix.jike.library.data.server.meta.SearchRelatedSuggestion
import com.weltatix.jike.library.mod_scaffold.ui.RgRecyclerView
import view.visibleOrGone

class SearchSuggestionPresenter(private val activity: Activity) {

    private var query: String? = null
    private var type: String? = null
    /**
     * True only while the last keyboard visibility callback reported a value above zero; every
     * show in toggleSuggestions depends on it.
     */
    private var scrolled = false
    /**
     * Set when a load finishes and cleared when the fade-out ends; the container is shown only
     * while it is true.
     */
    private var pending = false

    private val container: ViewGroup = activity.findViewById(R.id.laySuggestion)

    private val recyclerView: RgRecyclerView<SearchRelatedSuggestion> = object : RgRecyclerView<SearchRelatedSuggestion>(activity) {
        override val isLoadMoreEnabled get() = false

        // Copies the current query into each returned suggestion's keyword, so every item carries
        // the query it was fetched for.
        override fun loadPageData(page: Int) = SearchApi.searchRelatedKeywords(query ?: "").doOnNext {
            it.forEach { suggestion -> suggestion.keyword = query }
        }

        override val shouldInterceptTouch get() = false

    }

    private val adapter: BaseLoadMoreAdapter<SearchRelatedSuggestionHolder, SearchRelatedSuggestion> =
            object : BaseLoadMoreAdapter<SearchRelatedSuggestionHolder, SearchRelatedSuggestion>(
                    SearchRelatedSuggestionHolder::class.java) {

                override fun isLoadingEnabled() = false

                // After each load, marks the results pending and runs the toggle again, which
                // shows them, or fades them out and clears them if scrolled has turned false.
                override fun finishLoading() {
                    super.finishLoading()
                    pending = true
                    toggleSuggestions(true)
                }

                override fun createItemViewHolder(parent: ViewGroup): SearchRelatedSuggestionHolder {
                    val view = ViewUtils.inflateViewFromRoot(R.layout.item_search_related_suggestion, parent)
                    return SearchRelatedSuggestionHolder(view, this)
                }
            }

    init {
        recyclerView.adapter = adapter
        container.addView(recyclerView)


        recyclerView.onKeyboardVisibilityChanged {
            scrolled = it > 0
        }
    }

    // 返回值表示建议列表是否显示
    fun toggleSuggestions(visible: Boolean): Boolean {
        // Example: with scrolled and visible both true, the container is shown if pending is set
        // and hidden if not; with scrolled false it fades out over 200 and the data is cleared
        // when the animation ends.
        val oldVisibleState = scrolled && visible
        if (oldVisibleState) {
            container.visibleOrGone { pending }
        } else {
            ViewAnimations.fadeOut(container, 200).addListener(object : Animator.AnimatorListener {
                override fun onAnimationEnd(animation: Animator) {
                    pending = false
                    adapter.clearData()
                }

                override fun onAnimationRepeat(animation: Animator) {
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationStart(animation: Animator) {
                }
            })
        }
        return oldVisibleState
    }

    fun updateQuery(query: String, type: String) {
        val oldVisibleState = toggleSuggestions(true)
        // When suggestions cannot show, the new query and type are dropped and no request is made.
        if (!oldVisibleState) return
        this.query = query
        this.type = type
        recyclerView.refreshData()
    }
}
