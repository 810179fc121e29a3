/*
 * Builds a search filter bar with a row of sort chips and a scope title that opens a popup menu,
 * both taken from the app's search condition config. It keeps the chosen scope and sort item. On
 * each change it calls onClick so the owner can rerun the search, and it sends a tracking event.
 * The layout is built lazily on first use. attachTo places it in the recycler view's parent once,
 * and reset restores the first scope and first sort item without calling onClick.
 */
package com.weltatix.jike.bu.search.ui

import adapter.BaseLoadMoreAdapter
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import app.limit.AppConfig
import app.page.TrackBuilder
import app.shape.ShapeBackgrounds
import app.theme.dipToPx
import app.theme.getColor
import app.delegate.createLazy
import com.weltatix.jike.R
import com.weltatix.jike.bu.comment.ui.widget.CommentMenuPopup
import feed2.SectionAdapter
import ui.binding.TopicTagsBinding

class SearchConditionPanel(
    val context: Context,
    val onClick: () -> Unit
) {
    /**
     * The result adapter reports loading as disabled; createAdapter hands out a new one each time.
     */
    class NoSwipeSearchPage : SectionAdapter() {
        override fun isLoadingEnabled() = false
    }

    /**
     * Config snapshot taken at construction. The initial values and reset read from it, while the
     * lazy layout reads the config again.
     */
    private val searchCondition = AppConfig.get().base.searchCondition
    /**
     * first() throws on an empty list, so scope and sortBy must both be non-empty when the panel
     * is constructed.
     */
    var scopeItem = searchCondition.scope.first()
        private set
    var sortItem = searchCondition.sortBy.first()
        private set
    /**
     * Chips are added in sortBy order, so an index here equals the index in sortBy, which
     * highlightSelected depends on.
     */
    private val textViews = mutableListOf<TextView>()

    /**
     * Built on first access, either from attachTo or reset. Calling reset before attachTo builds
     * it too, but leaves it unattached.
     */
    private val layout: TopicTagsBinding by createLazy {
        TopicTagsBinding.inflate(LayoutInflater.from(context), FrameLayout(context), false).also {
            // The panel reads the current search condition again when its layout is first built
            val searchCondition = AppConfig.get().base.searchCondition
            searchCondition.sortBy.forEachIndexed { index, item ->
                val tagText = TextView(context).apply {
                    textSize = 14f
                    text = item.text
                    setTextColor(getColor(context, R.color.jike_text_black_5))
                    setPadding(
                        dipToPx(context, 10),
                        dipToPx(context, 5),
                        dipToPx(context, 10),
                        dipToPx(context, 5)
                    )
                    setOnClickListener {
                        // Tapping the chip that is already selected does nothing. sortItem is
                        // updated before onClick so the callback sees the new value.
                        if (item != sortItem) {
                            sortItem = item
                            highlightSelected(index)
                            onClick()
                            TrackBuilder.createFromContext(context)
                                .clickEvent("search_result_sort_click")
                                .contentInfo { setContent(sortItem.text) }
                                .track()
                        }
                    }
                }
                it.tagsLayout.addView(tagText)
                textViews.add(tagText)
            }

            it.titleText.setOnClickListener { view ->
                val texts = searchCondition.scope.map { it.text }
                // The popup preselects the current scope. indexOf gives -1 if scopeItem equals no
                // entry in the re-read list.
                CommentMenuPopup.show(view, texts, searchCondition.scope.indexOf(scopeItem)) {
                    // Unlike the sort chips, picking the scope that is already chosen still calls
                    // onClick and tracks the event.
                    scopeItem = searchCondition.scope[it]
                    onClick()
                    TrackBuilder.createFromContext(context)
                        .clickEvent("search_result_scope_click")
                        .contentInfo { setContent(scopeItem.text) }
                        .track()
                    // The title shows the chosen scope text until reset puts back the fixed label.
                    this.layout.titleText.text = scopeItem.text
                }
            }
        }
    }

    /**
     * Only the chip at position gets the rounded stroke and darker text, and every other chip is
     * cleared. A position outside 0 until the chip count leaves none highlighted.
     */
    private fun highlightSelected(position: Int) {
        textViews.forEachIndexed { index, textView ->
            if (index == position) {
                ShapeBackgrounds.strokeBuilderWithColor(R.color.jike_ui_black_5)
                    .withMaxCornerRadius()
                    .withStrokeWidth(1f)
                    .applyTo(textView)
                textView.setTextColor(getColor(context, R.color.jike_text_black_4))
            } else {
                ViewCompat.setBackground(textView, null)
                textView.setTextColor(getColor(context, R.color.jike_text_black_5))
            }
        }
    }

    fun createAdapter(): BaseLoadMoreAdapter<*, *> {
        return NoSwipeSearchPage().also {
            it.registerOriginalPostTypes()
        }
    }

    fun reset() {
        scopeItem = searchCondition.scope.first()
        sortItem = searchCondition.sortBy.first()
        layout.titleText.text = "搜索范围"
        highlightSelected(0)
    }

    fun attachTo(recyclerView: RecyclerView) {
        // The null-parent check stops a second attach from adding the view twice. The cast
        // requires the recycler view to sit directly inside a ViewGroup.
        if (layout.root.parent == null) {
            (recyclerView.parent as ViewGroup).addView(layout.root)
            highlightSelected(0)
        }
    }
}
