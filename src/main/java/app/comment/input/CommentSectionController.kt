/*
 * Builds a comment list section. init creates a themed CommentSectionAdapter and hands it to
 * option.withAdapter; setHeader then assembles the header layout, installs a header view holder on
 * the adapter and scrolls the recycler view. The adapter and its holders read option flags and
 * commentHost values through getters, so changes there apply on the next read. Item holders map
 * ReplyCommentBinding views onto CommentViewHolder2 slots and send comment taps to openComment,
 * which a subclass may override.
 */
package app.comment.input

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.core.JikeRouter
import app.delegate.lazyFast
import app.theme.dipToPx
import app.theme.resolveColor
import app.util.ViewBinder
import app.util.ViewUtils.inflateView
import com.weltatix.jike.bu.comment.ui.presenter.related.MessageHorizontalPresenter
import com.weltatix.jike.bu.comment.ui.widget.ReplyCommentLayout
import com.weltatix.jike.library.data.server.meta.type.message.Comment
import com.weltatix.jike.library.data.server.meta.type.message.CommentsSectionHint
import com.weltatix.jike.library.data.server.meta.type.message.UgcMessage
import com.weltatix.jike.library.widget.badge.AvatarImageView
import com.weltatix.jike.library.widget.like.LottieLikeView
import com.weltatix.jike.library.widget.view.poptext.PopTextView
import com.weltatix.jike.view.widget.CollapseTextView
import com.weltatix.jike.view.widget.DisallowInterceptTouchViewGroup
import com.weltatix.jike.view.widget.grid.GridPicItemView
import comment.ui.CommentAdapter
import comment.ui.CommentItemTheme
import comment.ui.CommentTheme
import comment.ui.CommentViewHolder
import comment.ui.CommentViewHolder2
import ui.binding.CommentHintBinding
import ui.binding.ReplyCommentBinding

/**
 * option supplies the activity, header view, recycler view and flags; commentHost supplies the
 * theme, the hint and the item callbacks.
 */
open class CommentSectionController(
    private val option: CommentInputOptions,
    private val commentHost: CommentHost,
) {

    /**
     * Assigned once in init; the same instance is handed to option and used by setHeader.
     */
    val adapter: CommentAdapter
    /**
     * Null until setHeader receives a message; each such call replaces it with a presenter over a
     * newly inflated row.
     */
    var presenter: MessageHorizontalPresenter? = null
        private set
    /**
     * Keeps the last message given to setHeader, for headerSection.
     */
    private val header = HeaderSection()

    /**
     * Built on first use by inflateHeader; later calls add rows to this same instance.
     */
    private val containerView by lazy {
        DisallowInterceptTouchViewGroup(option.activity)
    }

    init {
        // The theme comes from sectionSource as read at construction, and the adapter is passed to
        // option right away.
        adapter = CommentSectionAdapter(commentHost.sectionSource)
            .also { option.withAdapter(it) }
    }

    /**
     * A full-width line coloured by the theme's headerBottomDividerColor. Its height is a
     * dimension resource truncated to whole pixels.
     */
    private fun createDividerView(context: Context): View {
        return View(context).apply {
            setBackgroundColor(context.resolveColor(commentHost.sectionSource.headerBottomDividerColor))
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                option.activity.resources.getDimension(2131165408).toInt())
        }
    }

    /**
     * A null message adds nothing and leaves presenter unchanged. Otherwise the inflated row gets
     * a presenter and a trailing divider, goes into containerView, and containerView goes into
     * group. The presenter is not given the message here.
     */
    private fun inflateHeader(group: ViewGroup, message: UgcMessage?) {
        if (message == null) return
        val context = group.context
        val relatedRow = inflateView(context, 2131558696) as ViewGroup
        presenter = MessageHorizontalPresenter(relatedRow)
        relatedRow.addView(createDividerView(context))
        containerView.addView(relatedRow)
        group.addView(containerView)
    }

    /**
     * The items shown above the comments: the header's message once setHeader has one.
     */
    fun headerSection(): HeaderSection = header

    /**
     * Header order, top to bottom: option.headerView, a divider, then the related row only when
     * message is non-null. header.message is set first, so a null message clears what
     * headerSection reports.
     */
    fun setHeader(message: UgcMessage? = null) {
        header.message = message
        val layout = LinearLayout(option.activity).apply {
            orientation = LinearLayout.VERTICAL
            addView(option.headerView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            addView(createDividerView(option.activity))
            inflateHeader(this, message)
        }

        // Every holder this creator returns wraps the same layout built above.
        adapter.setHeaderCreator {
            object : CommentViewHolder2(layout, adapter) {
                override val commentHost: CommentActions
                    get() = this@CommentSectionController.commentHost

                override fun bindItem(oldItem: Comment?, newItem: Comment, position: Int) {
                    super.bindItem(oldItem, newItem, position)
                    // After the base binding, the host is told of the item at this position, with
                    // the comment as payload.
                    this@CommentSectionController.commentHost.onItemUpdated(position, newItem)
                }

                override val theme: CommentItemTheme
                    get() = this@CommentSectionController.commentHost.sectionSource.itemTheme

                /**
                 * The header holder has no second time text, footer or collapse text.
                 */
                override val timeText2: TextView? = null
                override val footerView: View? = null
                override val collapseText: CollapseTextView? = null
                override val actionHandler: CommentInputOptions
                    get() = this@CommentSectionController.option
            }
        }

        // Example: with 3 items and syncEnabled, the list scrolls to position 1, offset by 5 dp.
        // With one item or with sync off, it scrolls to 0 with no offset.
        val position = (adapter.itemCount > 1 && option.syncEnabled).let {
            if (it) 1 else 0
        }
        option.recyclerView.linearLayoutManager.scrollToPositionWithOffset(
            position,
            if (position != 0) dipToPx(option.activity, 5) else 0
        )
        // Runs after the positioned scroll, so with hints on, scrolling to the top is the last
        // request.
        if (option.hintEnabled) {
            option.recyclerView.scrollToTop()
        }
    }

    /**
     * Every comment tap from the item holders lands here; override to change where it leads.
     */
    protected open fun openComment(context: Context, comment: Comment) {
        JikeRouter.openCommentDetail(context, comment)
    }

    class HeaderSection {
        var message: UgcMessage? = null

        /**
         * Empty when there is no message or its id is null, else that one id.
         */
        fun itemIds(): List<String> = listOfNotNull(message?.id)
    }

    /**
     * Inner, so its overrides read the controller's option and commentHost on every call. Items
     * use a fixed layout resource.
     */
    inner class CommentSectionAdapter(commentTheme: CommentTheme) : CommentAdapter(
        2131558796, commentTheme) {

        override fun getSectionHint(): CommentsSectionHint? = this@CommentSectionController.commentHost.sectionHint
        override fun shouldShowTitle(): Boolean = this@CommentSectionController.option.showHeader
        override fun hasTitleCount(): Boolean = this@CommentSectionController.option.topCommentEnabled
        override fun isAuthorTitleHidden(): Boolean = this@CommentSectionController.option.keepOpen

        /**
         * Inflates the adapter's layoutId into parent and wraps it in a CommentItemHolder.
         */
        override fun createItemViewHolder(parent: ViewGroup): CommentViewHolder {
            val context = parent.context
            return CommentItemHolder(inflateView(context, layoutId, parent))
        }

        /**
         * The failed-state view: a hint layout showing option.emptyText and the host's section
         * hint.
         */
        override fun provideFailedView(container: ViewGroup): View {
            val binding = ViewBinder.inflate(CommentHintBinding::class.java, container.context, container, false)
            binding.hintText.text = option.emptyText
            binding.hintLayout.bindHint(this@CommentSectionController.commentHost.sectionHint)
            return binding.root
        }

        override fun getPageSize(): Int {
            return 100
        }

        inner class CommentItemHolder(view: View) : CommentViewHolder2(view, this@CommentSectionAdapter) {
            /**
             * Bound to itemView on first access, so every slot getter below reuses one binding.
             */
            private val binding: ReplyCommentBinding by lazyFast { ViewBinder.bind(ReplyCommentBinding::class.java, itemView) }

            override val theme: CommentItemTheme
                get() = this@CommentSectionController.commentHost.sectionSource.itemTheme
            /**
             * collapseText and contentText return the same view.
             */
            override val collapseText: CollapseTextView
                get() = binding.includedBinding.contentText
            override val timeText2: TextView
                get() = binding.includedBinding.commentCount
            override val replyLayout: ReplyCommentLayout
                get() = binding.replyLayout
            override val indentView: View
                get() = binding.divider

            override val commentHost: CommentActions
                get() = this@CommentSectionController.commentHost
            override val highlightView: View
                get() = binding.outerLayout
            override val footerView: View
                get() = binding.includedBinding.divider
            override val actionHandler: CommentInputOptions
                get() = this@CommentSectionController.option

            /**
             * Routes through the controller so that a subclass's openComment applies.
             */
            override fun onCommentAction(comment: Comment) {
                this@CommentSectionController.openComment(itemView.context, comment)
            }

            /**
             * Collapsing follows option.loadMoreEnabled.
             */
            override val isCollapsible: Boolean
                get() = this@CommentSectionController.option.loadMoreEnabled
            override val contentText: CollapseTextView
                get() = binding.includedBinding.contentText
            override val avatarView: AvatarImageView
                get() = binding.includedBinding.avatarImage
            override val endowIcon: ImageView
                get() = binding.includedBinding.image
            override val likeView: LottieLikeView
                get() = binding.includedBinding.likeAnimation
            override val itemContainer: View
                get() = binding.includedBinding.contentLayout
            override val giftClickArea: View
                get() = binding.includedBinding.leftActions
            override val giftIcon: View
                get() = binding.includedBinding.leftLayer
            override val likeClickArea: View
                get() = binding.includedBinding.rightLayer
            override val gridPicView: GridPicItemView
                get() = binding.includedBinding.picGrid
            override val nameText: TextView
                get() = binding.includedBinding.sliceText
            override val authorLikedBadge: View
                get() = binding.includedBinding.nameText
            override val endowCountView: PopTextView
                get() = binding.includedBinding.popText
            override val likeCountView: PopTextView
                get() = binding.includedBinding.popTextAlt
            override val timeText: TextView
                get() = binding.includedBinding.timeText
            override val pinnedLabel: TextView
                get() = binding.includedBinding.likeCount

        }
    }
}
