/*
 * Binds a CommentTitle item into the title row of a comment list: it sets the title text, applies
 * the item's theme colors, and optionally shows a sort selector, a dismissible tip and a hint. The
 * sort selector reads the current index from the hosting context and posts a HostIndexEvent on the
 * bus only when the user picks a different option. Closing the tip is stored in a preference, so
 * later binds keep it hidden.
 */
package comment.ui

import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import com.weltatix.jike.R
import app.collections.FeedHost
import app.comment.input.CommentHost
import app.common.BusManager
import app.rxlifecycle.PreferenceProperty
import app.shape.ShapeBackgrounds
import app.theme.getColor
import app.theme.getStringArray2
import app.util.ContextUtils
import app.util.ViewBinder
import com.weltatix.jike.bu.comment.domain.CommentTitle
import com.weltatix.jike.bu.comment.ui.widget.CommentMenuPopup
import event.HostIndexEvent
import com.weltatix.jike.library.data.server.meta.type.message.Comment
import ui.binding.CommentDetailBinding
import view.takeIfVisible

class CommentTitleViewHolder(itemView: View, host: FeedHost<*>) : CommentViewHolder(itemView, host) {

    private val binding by lazy { ViewBinder.bind(CommentDetailBinding::class.java, itemView) }
    /**
     * Preference-backed, so once set to true it stays true across holders and later binds, and
     * bindItem stops showing the tip.
     */
    private var hasClosedTitleTip by PreferenceProperty("tip_comment_title", false)
    /**
     * Loaded once per holder; currentSortIndex must fall inside this list, or indexing it in
     * bindOrderTip throws.
     */
    private val sortOptions by lazy { getStringArray2(itemContext, R.array.collection_comments_sorting_options).asList() }

    override fun bindItem(comment: Comment?, newItem: Comment, position: Int) {
        // Items of any other type are skipped, leaving whatever an earlier bind put in the views.
        if (newItem !is CommentTitle) {
            return
        }
        binding.timeText.text = newItem.title
        applyTheme(newItem.theme)
        // bindOrderTip runs only when takeIfVisible hands back the view for the enableOrder
        // condition.
        binding.subtitleText.takeIfVisible { newItem.enableOrder }?.also {
            bindOrderTip(newItem)
        }
        // The tip appears only when the item allows it and the user has never closed it;
        // avatarImage acts as its close control.
        binding.layTip.takeIfVisible { newItem.enableCollapseTip && !hasClosedTitleTip }?.also {
            ShapeBackgrounds.fillBuilderWithColor(R.color.daynight_light).withMaxShadowRadius().applyTo(binding.layTip)
            binding.avatarImage.setOnClickListener(this::onTipCloseClick)
        }
        binding.hintLayout.bindHint(newItem.commentHint)
    }

    private fun applyTheme(theme: CommentTitleTheme) {
        binding.contentLayout.setBackgroundColor(getColor(itemContext, theme.backgroundColor))
        binding.timeText.setTextColor(getColor(itemContext, theme.contentTextColor))
        binding.dividerView.setBackgroundColor(getColor(itemContext, theme.dividerColor))
    }

    private fun showSortDialog(popupRef: TextView, it: View) {
        // Inside this lambda `it` is the chosen option's index, shadowing the View parameter. For
        // example, with the current index at 0, picking 1 posts HostIndexEvent(host, 1), while
        // picking 0 posts nothing.
        CommentMenuPopup.show(popupRef, sortOptions, currentSortIndex) {
            if (currentSortIndex != it) {
                BusManager.post(HostIndexEvent(host, it))
            }
        }
    }

    private val currentSortIndex: Int
        get() {
            // Recomputed on every access; it falls back to 0 when the unwrapped context is not a
            // CommentHost.
            return (ContextUtils.unwrapContext(itemContext) as? CommentHost)?.sectionPosition ?: 0
        }

    private fun onTipCloseClick(it: View) {
        // Hidden right away in this view, and the flag below keeps it hidden on every later bind.
        binding.layTip.visibility = View.GONE
        hasClosedTitleTip = true
    }

    private fun bindOrderTip(it: CommentTitle) {
        binding.subtitleText.run {
            if (isVisible) {
                isEnabled = it.enableOrder
                // The label shows the option at the host's current section position, so it follows
                // whatever index the host reports.
                text = sortOptions[currentSortIndex]
                setOnClickListener { view -> showSortDialog(this, view) }
            }
        }
    }
}
