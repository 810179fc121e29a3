/*
 * Shows the search start page: past searches for the current searchOption and, for non-local
 * integrate searches, suggested topics from the config API, each as a clickable tag in a flow
 * layout. onViewReady hides the container, wires the clear-history button and calls loadContent,
 * and each refresh reloads only the history. Each load fades the container in when it ends. A tag
 * click posts a SuggestionEntry on the bus.
 */
package search.startpage

import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.isVisible
import animation.DecorationUtils
import app.api.ConfigApi
import app.shape.ShapeBackgrounds
import app.theme.dipFloatToPx
import app.theme.dipToPx
import app.theme.getColor
import app.theme.getDimen
import app.util.ScreenMetrics
import app.view.animation.fadeIn
import app.rxlifecycle.bindObservable
import app.page.trackSearchSuggestionClick
import app.common.BusManager
import com.ralrero.jike.proto.PageName
import com.weltatix.jike.R
import com.weltatix.jike.databinding.LayoutSearchFlowBinding
import com.weltatix.jike.library.data.server.meta.configs.SearchSuggestionTopic
import com.weltatix.jike.library.utils.FragmentViewBindingDelegate
import com.weltatix.jike.library.widget.view.FlowLayout
import com.weltatix.jike.model.room.RgAppDatabase
import holder.SuggestionEntry
import highlight.UrlBuilder
import com.jakewharton.rxbinding3.view.clicks
import io.reactivex.disposables.Disposable
import view.setDrawableLeft
import view.setRoundCorner
import view.visibleOrGone

class SearchStartFragment : BaseSearchFragment() {
    private val binding: LayoutSearchFlowBinding by FragmentViewBindingDelegate(LayoutSearchFlowBinding::class.java)


    /**
     * Holds the running history load, so that a reload can dispose of it before adding new tags.
     */
    private var subscription: Disposable? = null
    private val fadeDuration = 400

    private val container: ViewGroup get() = binding.layContainer

    private fun loadHistory() {
        // The earlier load is cancelled first, or its doOnNext could still add tags to the
        // container that was just cleared.
        subscription?.dispose()

        binding.layContainerHistory.removeAllViews()

        // History tags are added with useColor false, so clicking them is not tracked as a
        // suggestion click.
        val delegate = RgAppDatabase.getInstance().pageRepository.getHistoryList(searchOption)
            .doOnNext {
                it.forEach { s ->
                    addTopicTag(SearchSuggestionTopic(s.text), binding.layContainerHistory, false)
                }
            }
            .doOnTerminate {
                // doOnTerminate runs on completion or on error, so visibility is still updated and
                // the page still appears if the history query fails.
                this.updateVisibility()
                // For integrate searches loadSuggestions does the fade-in. Otherwise history alone
                // reveals the container, and the alpha check keeps a refresh from restarting the
                // fade once the container is fully shown.
                if (!isIntegrate()) {
                    if (container.alpha < 1f) {
                        fadeIn(container, fadeDuration)
                    }
                }
            }
        subscription = delegate.bindObservable(this).subscribe()
    }

    private fun loadSuggestions() {
        // Runs only for non-local integrate searches. An empty list hides the title and the
        // container that loadContent had just made visible.
        ConfigApi.getSearchSuggestionTopics().doOnNext {
            val hasSuggestion = it.isNotEmpty()
            binding.tvSuggestionTitle.isVisible = hasSuggestion
            binding.layContainerSuggestion.isVisible = hasSuggestion
            // Suggestion tags pass useColor true, which makes their clicks tracked.
            it.forEach { t ->
                addTopicTag(t, binding.layContainerSuggestion, true)
            }
        }.doOnTerminate { fadeIn(container, fadeDuration) }.bindObservable(this).subscribe()
    }

    /**
     * Decides both whether suggestions load and which load fades the page in.
     */
    private fun isIntegrate(): Boolean {
        return UrlBuilder.SearchType.INTEGRATE == searchOption.type && !searchOption.isLocal
    }

    private fun addTopicTag(topic: SearchSuggestionTopic, container: ViewGroup, useColor: Boolean) {
        val activity = coreActivity
        val view = AppCompatTextView(activity).apply {
            layoutParams = FlowLayout.FlowParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            gravity = Gravity.CENTER_VERTICAL or Gravity.CENTER_HORIZONTAL
            setSingleLine()
            ellipsize = TextUtils.TruncateAt.END
            text = topic.word
            // Caps a tag at 70% of the screen width minus 32dp, and longer text ends in an
            // ellipsis. For example, on a 1080px screen where 32dp is 96px: (1080 - 96) * 0.7 =
            // 688.8, which toInt makes 688px.
            maxWidth = ((ScreenMetrics.screenWidth - dipToPx(
                context,
                32
            )) * 0.7).toInt()

            if (topic.isHot) {
                setDrawableLeft(
                    R.drawable.ic_hot_fire_flower, null, dipFloatToPx(requireActivity(), 6f).toInt()
                )
            }
        }

        view.setTextColor(getColor(coreActivity, R.color.rg_color_fp))

        ShapeBackgrounds.fillBuilderWithColor(R.color.searching_mask_25color)
            .withShadowRadius(6f)
            .applyTo(view)


        val horizontalPadding =
            getDimen(coreActivity, R.dimen.search_suggestion_tag_item_horizontal_padding)
        // Hot topics carry a leading icon, so only the left padding changes
        var leftPadding = horizontalPadding
        if (topic.isHot) {
            leftPadding = dipToPx(requireActivity(), 11)
        }
        view.setPadding(leftPadding, view.paddingTop, horizontalPadding, view.paddingBottom)

        // Each tag is wrapped in its own FrameLayout at a fixed 36dp height, and the wrapper, not
        // the text view, is what goes into the flow container.
        val frameLayout = FrameLayout(activity).apply {
            addView(view, ViewGroup.LayoutParams.WRAP_CONTENT, dipFloatToPx(requireActivity(), 36f).toInt())
        }
        view.setRoundCorner(dipFloatToPx(requireActivity(), 6f))
        container.addView(frameLayout)

        // Every tag posts its topic. Only suggestion tags (useColor true) also report the click
        // for tracking.
        view.setOnClickListener {
            BusManager.post(SuggestionEntry(topic, coreActivity))
            if (useColor) {
                topic.trackSearchSuggestionClick(coreActivity)
            }
        }
    }


    /**
     * Depends only on the number of history tags: with none, the history list and frameContainer
     * are hidden together. Suggestion views are not changed here.
     */
    private fun updateVisibility() {
        val hasHistory = binding.layContainerHistory.childCount > 0
        binding.layContainerHistory.visibleOrGone { hasHistory }
        binding.frameContainer.visibleOrGone { hasHistory }
    }

    /**
     * Suggestions are fetched once in loadContent, so a refresh does not fetch them again.
     */
    override fun onRefresh() {
        loadHistory()
    }

    override fun defaultPageName(): PageName {
        return PageName.SEARCH
    }

    override fun onViewReady(rootView: View) {
        // Starts transparent, so the page appears only through the fade-in at the end of a load.
        container.alpha = 0f

        // Each click deletes the stored history for this searchOption. Once the delete completes,
        // it removes the history tags and hides the section.
        binding.ivClose.clicks().doOnNext {
            RgAppDatabase.getInstance().pageRepository.deleteOneType(searchOption)
                .doOnComplete {
                    binding.layContainerHistory.removeAllViews()
                    updateVisibility()
                }
                .bindObservable(this)
                .subscribe()
        }.bindObservable(this).subscribe()

        loadContent()
    }

    override fun getLayoutId(): Int {
        return R.layout.layout_search_flow
    }

    /**
     * Suggestion views are shown only for integrate searches and hidden for every other type
     * before any loading starts. History loads in every case.
     */
    private fun loadContent() {
        val integrate = isIntegrate()
        binding.tvSuggestionTitle.visibleOrGone { integrate }
        binding.layContainerSuggestion.visibleOrGone { integrate }

        if (integrate) {
            loadSuggestions()
        }

        loadHistory()
    }


}
