/*
 * Shows one related search suggestion as a row with an icon, a title and a description. Tapping
 * the row hides the soft keyboard, opens the suggestion's URL and records a click event with the
 * suggestion's keyword, type, text, description and URL.
 */
package app.search.related

import android.view.View
import app.collections.FeedHost
import app.image2.ImageLoader
import app.page.TrackBuilder
import app.rxlifecycle.flatMapNullable
import com.jakewharton.rxbinding3.view.clicks
import app.ui.holder2.ItemExposureHolder
import app.util.ContextUtils
import app.util.KeyboardUtils
import app.util.ViewBinder
import com.weltatix.jike.library.data.server.meta.SearchRelatedSuggestion
import route.Navigator
import ui.binding.GradualInfoBinding2

class SearchRelatedSuggestionHolder(itemView: View, host: FeedHost<*>) :
    ItemExposureHolder<SearchRelatedSuggestion>(itemView, host) {
    /**
     * Bound on first access, which is the first bindItem call, so the view lookup happens once per
     * holder.
     */
    private val binding: GradualInfoBinding2 by lazy { ViewBinder.bind(GradualInfoBinding2::class.java, itemView) }

    override fun bindItem(oldItem: SearchRelatedSuggestion?, newItem: SearchRelatedSuggestion, position: Int) {
        ImageLoader.forView(binding.avatarImage).load(newItem.icon).into(binding.avatarImage)
        binding.nameText.text = newItem.suggestion
        binding.detailText.text = newItem.description
    }

    override fun initialize() {
        super.initialize()

        // The lambda reads item on each click, so the handler uses whichever suggestion is bound
        // when the row is tapped, not the one bound at initialize time.
        itemView.clicks().flatMapNullable { item }.subscribe { item ->
            KeyboardUtils.hideKeyboard(ContextUtils.getActivity(itemView.context))
            Navigator.openUrl(itemView.context, item.url)
            TrackBuilder.createFromContext(itemContext)
                .clickEvent("search_suggestion_list_click")
                .contentInfo {
                    // Null text fields are sent as empty strings.
                    setSearchQuery(item.keyword.orEmpty())
                    setSearchType(item.type())
                    setSearchSuggestion(item.suggestion.orEmpty())
                    setSearchDescription(item.description.orEmpty())
                    url = item.url.orEmpty()
                }
                .track()
        }
    }
}
