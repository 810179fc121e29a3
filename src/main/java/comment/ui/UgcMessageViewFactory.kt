/*
 * Builds RecyclerView holders for user posts, choosing by the message's type string: original
 * posts and reposts each get their own layout, their own base style copied with this factory's
 * style type, and a nested holder subclass. Both nested holders call back into the factory to get
 * the extra subtitle and to show the edit tip on the author's own posts. Any other type throws.
 * Subclasses supply onDisclaimerChanged, which the original-post holder calls when it is recycled.
 */
package comment.ui

import com.weltatix.jike.R

import android.view.View
import android.view.ViewGroup
import app.account2.AccountHelper
import app.collections.FeedHost
import app.core.UgcStyleType
import app.main.home.EditPostTips
import app.theme.dipToPx
import app.theme.getColor
import app.ui.holder2.ItemExposureHolder
import app.util.DrawableUtils
import app.util.ViewUtils
import com.weltatix.jike.library.data.server.meta.type.message.OriginalPost
import com.weltatix.jike.library.data.server.meta.type.message.Repost
import com.weltatix.jike.library.data.server.meta.type.message.UgcMessage
import feed.card.post.GucPostViewHolder
import feed.card.post.UgcViewHolder
import view.setDrawableLeft
import view.takeIfVisible

/**
 * Description: 用于创建 UgcMessage 卡片的 ViewHolder
 * OriginalPostViewHolder
 * -RepostViewHolder
 */
abstract class UgcMessageViewFactory(
        private val config: UgcStyleType?,
        val sourceSubtitle: String) {


    /**
     * Each branch calls onCreated on the new holder before returning it, so callers always receive
     * a holder whose creation step has run.
     */
    fun createViewHolder(parent: ViewGroup, host: FeedHost<*>, message: UgcMessage): ItemExposureHolder<Any> {
        when (message.type()) {
            "ORIGINAL_POST" -> {
                val view = ViewUtils.inflateView(parent.context, R.layout.feed_post_item, parent)
                // Copies the shared base style and replaces only sourceStyleType with the style
                // type given to this factory.
                val ugcConfig = UgcStyleType.specificTime.copy(sourceStyleType = this.config)
                return OriginalPostViewHolder(host, this, view, ugcConfig).let {
                    it.onCreated()
                    @Suppress("UNCHECKED_CAST")
                    return@let it as ItemExposureHolder<Any>
                }
            }
            "REPOST" -> {
                val view = ViewUtils.inflateView(parent.context, R.layout.feed_original_post_item, parent)
                val ugcConfig = UgcStyleType.specificTimeAlt.copy(sourceStyleType = this.config)
                return RepostViewHolder(host, this, view, ugcConfig).let {
                    it.onCreated()
                    return@let it as ItemExposureHolder<Any>
                }
            }
            else -> throw IllegalArgumentException("Cant handle message, type =${message.type()} presentingType=${message.presentingType()}")
        }
    }

    /**
     * Called by OriginalPostViewHolder.onRecycled; subclasses decide what to refresh.
     */
    protected abstract fun onDisclaimerChanged()

    /**
     * The nested holders can call this because it is private to the enclosing class. The actions
     * layout is looked up before the ownership check, but the edit tip is shown only when the
     * post's author is the signed-in user.
     */
    private fun <T : UgcMessage> bindDisclaimerMore(holder: UgcViewHolder<T>, item: UgcMessage) {
        val actionLayout = holder.getActionsLayout()
        val likeBinding = actionLayout.binding
        if (!AccountHelper.instance.isMe(item.user)) return
        val moreButton = likeBinding.iconImage
        EditPostTips.showEditPostTip(moreButton)
    }

    class OriginalPostViewHolder(host: FeedHost<*>,
                                 private val factory: UgcMessageViewFactory,
                                 rootView: View,
                                 config: UgcStyleType) : GucPostViewHolder(rootView, host, config) {
        /**
         * Each original-post card gets the factory's fixed subtitle as its extra subtitle.
         */
        override fun getExtraSubtitle() = factory.sourceSubtitle

        override fun bindViews() {
            super.bindViews()
            // Resets the collapsing text's line limits after the base setup; this fits isExpanded
            // returning true below.
            binding.authorBinding.collapseText.resetLineLimits()
            // Sets a tinted statement icon to the left of the disclaimer text, passing 16 dp and 4
            // dp converted to pixels for the current context.
            binding.authorBinding.replyText.setDrawableLeft(
                    DrawableUtils.getTintedDrawable(itemContext, R.drawable.ic_statement_12, getColor(itemContext, R.color.jike_text_grey_c)),
                    itemContext.dipToPx(16),
                    itemContext.dipToPx(4)
            )
        }

        override fun bindItem(oldItem: OriginalPost?, newItem: OriginalPost, position: Int) {
            super.bindItem(oldItem, newItem, position)
            factory.bindDisclaimerMore(this, newItem)
            // The text is assigned only when takeIfVisible returns the view; the condition it
            // receives is that the disclaimer is not null or empty.
            binding.authorBinding.replyText.takeIfVisible { !newItem.disclaimer.isNullOrEmpty() }?.text = newItem.disclaimer
        }

        /**
         * Notifies the factory instead of calling the base recycle logic.
         */
        override fun onRecycled() {
            factory.onDisclaimerChanged()
        }

        override fun isExpanded(): Boolean {
            return true
        }
    }

    class RepostViewHolder(host: FeedHost<*>,
                           private val factory: UgcMessageViewFactory,
                           rootView: View,
                           config: UgcStyleType) : feed.card.post.RepostViewHolder(rootView, host, config) {
        override fun getExtraSubtitle() = factory.sourceSubtitle

        override fun bindViews() {
            super.bindViews()
            // The same line-limit reset as the original-post holder, applied to the repost's
            // collapsing text.
            binding.actionsBinding.collapseTextView.resetLineLimits()
        }

        override fun bindItem(oldItem: Repost?, newItem: Repost, position: Int) {
            super.bindItem(oldItem, newItem, position)
            // Reposts get the same edit tip for the user's own posts, but no disclaimer text.
            factory.bindDisclaimerMore(this, newItem)
        }

        override fun isExpanded(): Boolean {
            return true
        }

    }
}
