/*
 * Abstract base for feed cards that show user-generated messages, styled by a UgcStyleType fixed
 * in the constructor. initialize calls bindViews once to create the optional message sub-holder
 * and set margins from the style. Each bindItem runs the base binding, then onUpdateItem rebinds
 * the sub-holder, the subtitle, the expanded or collapsed layout, the action row and the divider.
 * Subclasses supply the views through the abstract getters. On every bind the action row gets a
 * new UgcActionCallback that routes more, comment and share taps to the message menu, the comment
 * screen or a share flow.
 */
package feed.card.post

import android.content.Context
import android.view.View
import app.collapse.UgcMessageViewHolder
import app.collections.FeedHost
import app.comment.input.CommentActions
import app.core.JikeRouter
import app.core.UgcStyleType
import app.feed.menu.MessageMenu
import app.feed.menu.TypedViewHolder
import app.init.ServiceRegistry
import app.page.trackCommentView
import app.post.compose.SendingPostManager
import app.rxlifecycle.bindObservableToContext
import app.share5.ShareActions
import app.theme.dipFloatToPx
import app.theme.dipToPx
import app.theme.getDimen
import app.theme.toBundle
import app.util.ContextUtils
import app.util.unwrapContext
import view.updateMargin
import androidx.lifecycle.lifecycleScope
import comment.ui.CommentToggles
import comment.ui.MessageRouteArgs
import kotlinx.coroutines.launch
import scroll.ScrollUtils
import ui.binding.ScreenshotPostBinding
import ui.gesture.Dismissible
import com.weltatix.jike.bu.feed.ui.widget.PostActionsLayout
import com.weltatix.jike.bu.personalupdate.domain.LocalSendingPicture
import com.weltatix.jike.bu.personalupdate.domain.SendingOriginalPost
import com.weltatix.jike.bu.personalupdate.domain.SendingPicture
import com.weltatix.jike.library.data.server.meta.type.message.UgcMessage
import java.io.File

abstract class UgcViewHolder<T : UgcMessage> : TypedViewHolder<T> {

    private val styleType: UgcStyleType
    /**
     * Stays null when getReferBinding returns null in bindViews, and onUpdateItem then skips the
     * sub-holder bind.
     */
    private var messageViewHolder: UgcMessageViewHolder<T>? = null

    /**
     * onUpdateItem uses this to choose expandLayout or collapseLayout; by default it returns
     * expanded, which starts false.
     */
    protected open fun isExpanded(): Boolean = expanded

    private var expanded: Boolean = false

    constructor(view: View, host: FeedHost<*>, styleType: UgcStyleType) : super(view, host) {
        this.styleType = styleType
    }

    abstract fun getActionsLayout(): PostActionsLayout

    abstract fun getShareView(): View

    open fun getExtraSubtitle(): String = ""

    open fun getMessageKey(message: T): String = ""

    abstract fun getReferBinding(): ScreenshotPostBinding?

    abstract fun getFloatingView(): View?

    private fun isLastItem(position: Int): Boolean = position == host.data.size - 1

    /**
     * Keeps the layout so it can reach the view's context, and the holder so it can reach its
     * style type and item context through the companion helpers.
     */
    protected class UgcActionCallback(private val layout: PostActionsLayout, private val holder: UgcViewHolder<*>) : PostActionsLayout.Callback {
        override fun onMoreClick(view: View, message: UgcMessage) {
            MessageMenu.showMessageMenu(holder, getStyleTypeOf(holder), view)
        }

        override fun onCommentClick(message: UgcMessage) {
            val activityContext = layout.context.unwrapContext()
            // If the unwrapped context already implements CommentActions, the tap scrolls that
            // screen to position -1 and opens nothing new.
            if (activityContext is CommentActions) {
                activityContext.scrollToPosition(-1)
            } else {
                // Both comment toggles are true only when commentCount is above zero: 0 comments
                // gives (false, false) and 3 gives (true, true). The extras carry the holder's
                // style type and the message's recommend subtitle.
                JikeRouter.openMessageWithParam(activityContext, MessageRouteArgs(message, CommentToggles(message.commentCount > 0, message.commentCount > 0)), toBundle(
                        "SOURCE_UGC_STYLE_TYPE" to getStyleTypeOf(holder),
                        "SOURCE_UGC_RECOMMEND_SUBTITLE" to message.recommendSubtitle()
                ))
                // Tracked only on this branch, where a new message screen is opened.
                message.trackCommentView()
            }
        }

        override fun onShareClick(message: UgcMessage, isPlus: Boolean) {
            if (isPlus) {
                // On the plus path, each file emitted by the share-card flow is passed to
                // sharePicture, and the subscription is bound to the holder's context.
                JikeRouter.sharePostCardForResult(getContextOf(holder), message)
                        .doOnNext { sharePicture(holder, it) }
                        .bindObservableToContext(getContextOf(holder))
                        .subscribe()
            } else {
                // The plain share runs as a coroutine in the activity's lifecycleScope, so it is
                // tied to that activity's lifecycle.
                ContextUtils.compatActivity(getContextOf(holder)).lifecycleScope.launch {
                    ServiceRegistry.getService(ShareActions::class).shareUgcMessage(layout.context, message)
                }
            }
        }

        companion object {
            private fun sharePicture(holder: UgcViewHolder<*>, file: File) {
                // Wraps the shared file's absolute path in a single LocalSendingPicture and opens
                // the post editor with it.
                SendingPicture(1).apply {
                    add(listOf(LocalSendingPicture(file.absolutePath)))
                }.also {
                    SendingPostManager.openEditor(getContextOf(holder), SendingOriginalPost(null, null, it))
                }
            }
        }
    }

    override fun bindItem(oldItem: T?, newItem: T, position: Int) {
        super.bindItem(oldItem, newItem, position)
        // The base binding always runs first, so onUpdateItem and its overrides work on a holder
        // the base class has already bound.
        onUpdateItem(oldItem, newItem, position)
    }

    /**
     * Runs on every bind, after the base binding.
     */
    protected open fun onUpdateItem(message: T?, newItem: T, position: Int) {
        messageViewHolder?.bind(newItem, getExtraSubtitle())
        ScrollUtils.bindSubtitle(this, styleType, newItem.recommendSubtitle())
        if (isExpanded()) {
            ScrollUtils.expandLayout(this)
        } else {
            ScrollUtils.collapseLayout(this)
        }
        // start margin of the actions row depends on whether content is aligned
        getActionsLayout().run {
            // Uses a dimension resource when content is not aligned and 5dp when it is.
            updateMargin(when {
                !styleType.alignContent -> itemView.context.getDimen(2131165404)
                else -> itemContext.dipToPx(5F)
            })

            bind(newItem)
            // A new callback is assigned on each bind, so taps always reach this holder.
            callback = UgcActionCallback(this, this@UgcViewHolder)
        }
        // Shown only when the style asks for a divider line and this is not the last item: with 10
        // items, position 9 hides it and position 8 shows it.
        getFloatingView()?.visibility = if (styleType.showDividerLine && !isLastItem(position)) View.VISIBLE else View.GONE
    }

    override fun initialize() {
        super.initialize()
        bindViews()
    }

    /**
     * Runs once, when the holder is created; subclasses set up their views here.
     */
    protected open fun bindViews() {
        getReferBinding()?.run {
            // host is passed only if it is Dismissible, otherwise null. The key lambda delegates
            // to getMessageKey, and the click lambda replays a click on itemView.
            messageViewHolder = UgcMessageViewHolder(this, host as? Dismissible, styleType, { getMessageKey(it) }, { itemView.performClick() })
        }
        // The share view's margin resource is chosen by alignContent.
        getShareView().updateMargin(itemView.context.getDimen(if (styleType.alignContent) 2131165385 else 2131165405))
        // The bottom margin is styleType's size in dp, converted to pixels.
        getReferBinding()?.root?.updateMargin(bottom = itemContext.dipToPx(styleType.ugcHeaderMarginBottomSize))
    }

    companion object {
        /**
         * UgcActionCallback and sharePicture reach the holder's context and style type through
         * these helpers.
         */
        fun getContextOf(holder: UgcViewHolder<*>): Context {
            return holder.itemView.context
        }

        fun getStyleTypeOf(holder: UgcViewHolder<*>): UgcStyleType {
            return holder.styleType
        }
    }
}
