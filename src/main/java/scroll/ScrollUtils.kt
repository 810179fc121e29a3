package scroll

import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import app.core.UgcStyleType
import com.weltatix.jike.view.widget.CollapseTextView
import feed.card.post.UgcViewHolder

/**
 * Per-bind view state of the post cards (feed.card.post.UgcViewHolder): the recommend subtitle in
 * the card's header and whether the card's text shows in full or folded.
 */
object ScrollUtils {

    /**
     * Shows the recommend subtitle in the header's subtitle view when the style shows recommend
     * subtitles; a holder's own extra subtitle keeps precedence, as in the header presenter.
     */
    fun bindSubtitle(holder: UgcViewHolder<*>, styleType: UgcStyleType, subtitle: String) {
        val subtitleView = holder.getReferBinding()?.title6 ?: return
        if (styleType.showRecommendSubtitle && subtitle.isNotEmpty() && holder.getExtraSubtitle().isEmpty()) {
            subtitleView.text = subtitle
            subtitleView.isVisible = true
        }
    }

    /** Lets the card's collapsible texts show all their lines. */
    fun expandLayout(holder: UgcViewHolder<*>) {
        collapseTextViews(holder.itemView).forEach { it.resetLineLimits() }
    }

    /** Folds the card's collapsible texts to the feed's line limits (16 lines, folded to 8). */
    fun collapseLayout(holder: UgcViewHolder<*>) {
        collapseTextViews(holder.itemView).forEach { it.setLineLimits(16, 8) }
    }

    private fun collapseTextViews(view: View): List<CollapseTextView> {
        if (view is CollapseTextView) return listOf(view)
        if (view !is ViewGroup) return emptyList()
        return (0 until view.childCount).flatMap { collapseTextViews(view.getChildAt(it)) }
    }
}
