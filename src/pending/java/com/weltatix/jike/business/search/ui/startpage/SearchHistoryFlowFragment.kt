/*
 * Builds the search start page from two sets of keyword chips. Suggestions come from the config
 * API and appear only for an integrated, non-collapsed search. History comes from the local
 * database for the current searchOption. Both sets go through createTopicView, and tapping a chip
 * posts a SearchEvent. The container starts transparent and fades in after suggestions finish or,
 * in other modes, after history finishes. The close icon deletes the stored history and hides that
 * section.
 */
package com.weltatix.jike.business.search.ui.startpage

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import butterknife.BindView
import com.jakewharton.rxbinding2.view.RxView
import com.weltatix.jike.R
import com.weltatix.jike.analytics.Analytics
import com.weltatix.jike.business.search.event.SearchEvent
import com.weltatix.jike.business.search.model.SearchOption
import com.weltatix.jike.core.da.view.DrawableDaTextView
import com.weltatix.jike.library.data.server.meta.configs.SearchSuggestionTopic
import com.weltatix.jike.global.event.EventBus
import com.weltatix.jike.ktx.common.getColorCompat
import com.weltatix.jike.ktx.common.getDimenPixelSize
import com.weltatix.jike.ktx.common.setDrawable
import com.weltatix.jike.ktx.common.setVisibleWhen
import com.weltatix.jike.model.api.ConfigsApi
import com.weltatix.jike.model.room.RgAppDatabase
import com.weltatix.jike.util.CountFormatter
import com.weltatix.jike.util.bindLife
import com.weltatix.jike.view.widget.fadeIn
import com.weltatix.jike.widget.decoration.PaddingDecoration
import com.weltatix.jike.widget.decoration.TrackingHelper
import com.weltatix.jike.widget.view.FlowLayout
import com.weltatix.jike.widget.view.ViewStyler
import io.reactivex.disposables.Disposable
import org.jetbrains.anko.dip

class SearchHistoryFlowFragment : SearchStartPageFragment() {

    /**
     * Duration passed to fadeIn each time the container is revealed.
     */
    private val fadeDuration = 400
    /**
     * Holds the live history query, so a reload can dispose of the old one before adding chips
     * again.
     */
    private var historyDisposable: Disposable? = null

    @BindView(R.id.iv_close)
    lateinit var ivClose: ImageView
    @BindView(R.id.lay_container_history)
    lateinit var layContainerHistory: FlowLayout
    @BindView(R.id.lay_container_suggestion)
    lateinit var layContainerSuggestion: FlowLayout

    @BindView(R.id.tv_suggestion_title)
    lateinit var tvSuggestionTitle: TextView
    @BindView(R.id.lay_search_history)
    lateinit var laySearchHistory: ViewGroup

    override fun getLayoutId(): Int {
        return R.layout.layout_search_flowlayout
    }

    override fun setupView(view: View, savedInstanceState: Bundle?) {
        // Starts hidden; one of the load paths fades it in later.
        layContainer.alpha = 0f

        RxView.clicks(ivClose)
                .doOnNext {
                    // Each tap starts its own delete. Only after the delete completes are the
                    // chips cleared and the section hidden.
                    RgAppDatabase.getInstance()
                            .searchDao()
                            .deleteHistory(searchOption)
                            .doOnComplete {
                                layContainerHistory.removeAllViews()
                                updateVisibility()
                            }
                            .bindLife(fragment())
                            .subscribe()
                }
                .bindLife(fragment())
                .subscribe()

        // Reads searchOption, which must already be set from the arguments.
        updateSuggestionSection()
    }

    private fun updateSuggestionSection() {
        val showSuggestion = isIntegratedSearch()
        tvSuggestionTitle.setVisibleWhen { showSuggestion }
        layContainerSuggestion.setVisibleWhen { showSuggestion }
        if (showSuggestion) {
            loadSuggestions()
        }

        loadHistory()
    }

    private fun loadSuggestions() {
        ConfigsApi
                .searchSuggestions()
                .filter { list -> list.isNotEmpty() }
                .doOnNext {
                    // Logs one event with the topics' event strings joined, skipping nulls; for
                    // example, two topics give "a, b".
                    Analytics.submit(Analytics.event("search_suggestion_words", pageName())
                            .params(
                                    "suggestion_word", it.mapNotNull { it.eventString() }.joinToString(", ")
                            ))

                    // The list position is kept as card_num for click tracking.
                    it.forEachIndexed { index, topic ->
                        createTopicView(topic, index, layContainerSuggestion, true)
                    }
                }
                .doFinally {
                    // doFinally runs on completion, error or disposal, so the page appears even if
                    // the fetch fails.
                    layContainer.fadeIn(fadeDuration)
                }
                .bindLife(fragment())
                .subscribe()
    }

    private fun loadHistory() {
        historyDisposable?.dispose()
        // Clears chips before requerying, so reloads do not duplicate entries.
        layContainerHistory.removeAllViews()
        historyDisposable = RgAppDatabase.getInstance()
                .searchDao()
                .queryHistory(searchOption)
                .doOnNext {
                    it.forEach {
                        // History chips get index -1 and track false, so tapping them sends no
                        // suggestion analytics.
                        createTopicView(SearchSuggestionTopic(it.keyword), -1, layContainerHistory, false)
                    }
                }
                .doFinally {
                    updateVisibility()
                    // In integrated mode the fade belongs to loadSuggestions. The alpha check
                    // stops a refresh from replaying the fade once the page is visible.
                    if (!isIntegratedSearch() && layContainer.alpha < 1)
                        layContainer.fadeIn(fadeDuration)
                }.bindLife(fragment())
                .subscribe()
    }

    /**
     * Builds one chip, wraps it in a fixed-height frame and appends it to group. track decides
     * whether taps are reported with index.
     */
    private fun createTopicView(topic: SearchSuggestionTopic, index: Int, group: ViewGroup, track: Boolean) {
        val tvTopic: DrawableDaTextView = DrawableDaTextView(activity())
        tvTopic.layoutParams = FlowLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        tvTopic.gravity = Gravity.CENTER
        tvTopic.text = CountFormatter.format(topic.word, 15, 15)

        if (topic.isHot()) {
            // Hot topics get an icon with 6dp spacing, and below their left padding drops to 11dp
            // to make room for it.
            tvTopic.setDrawable(R.drawable.ic_common_hot, null, requireActivity().dip(6f))
        }
        // Chips of type MORE get red text on a red-tinted background. All other chips get the
        // standard gray style.
        if (topic.type == "MORE") {
            tvTopic.setTextColor(activity().getColorCompat(R.color.jike_red))
            ViewStyler.background(R.color.red_ar10)
                    .cornerRadius(6f)
                    .into(tvTopic)
        } else {
            tvTopic.setTextColor(activity().getColorCompat(R.color.jike_text_search))
            ViewStyler.background(R.color.jike_placeholder_gray)
                    .cornerRadius(6f)
                    .into(tvTopic)
        }

        val defaultPadding = activity().getDimenPixelSize(R.dimen.jike_list_common_padding)

        tvTopic.setPadding(
                if (topic.isHot()) requireActivity().dip(11) else defaultPadding,
                tvTopic.paddingTop,
                defaultPadding,
                tvTopic.paddingBottom
        )
        // The frame fixes the chip height at 36dp, and the decoration adds a 6dp vertical gap
        // between rows.
        FrameLayout(activity()).apply {
            addView(tvTopic, ViewGroup.LayoutParams.WRAP_CONTENT, requireActivity().dip(36f))
            val verticalGap = requireActivity().dip(6f)
            TrackingHelper.addDecoration(tvTopic, PaddingDecoration(verticalGap))
            group.addView(this)
        }

        RxView.clicks(tvTopic)
                .doOnNext {
                    if (track) {
                        Analytics.track(Analytics.event("search_suggestion_words", pageName())
                                .params(
                                        "suggestion_word", topic.eventString(),
                                        "card_num", index,
                                        "type", topic.type.toLowerCase()
                                ))
                    }
                    // Posted for both suggestion and history chips, so both start a search the
                    // same way.
                    EventBus.post(SearchEvent(topic, activity()))
                }.bindLife(fragment())
                .subscribe()
    }

    private fun updateVisibility() {
        // Visibility comes from the chip count alone, so empty history hides both the header and
        // the list.
        val isVisible = layContainerHistory.childCount > 0
        layContainerHistory.setVisibleWhen { isVisible }
        laySearchHistory.setVisibleWhen { isVisible }
    }

    /**
     * Suggestions show only for the integrated type, and not when it is collapsed.
     */
    private fun isIntegratedSearch(): Boolean {
        return SearchOption.SearchType.INTEGRATED == searchOption.type
                && !searchOption.isCollapsed
    }

    override fun refreshContent() {
        super.refreshContent()
        // A refresh reloads history only; suggestions stay as first loaded.
        loadHistory()
    }
}
