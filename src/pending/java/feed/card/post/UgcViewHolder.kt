package feed.card.post

import android.content.Context
import android.view.View
import app.collapse.UgcMessageViewHolder
import app.collections.FeedHost
import app.comment.input.CommentActions
import app.core.Router
import app.core.UgcStyleType
import app.feed.menu.MessageMenu
import app.feed.menu.TypedViewHolder
import app.init.ServiceRegistry
import app.page.trackCommentView
import app.post.compose.SendingPostManager
import app.rxlifecycle.bindToContext
import app.share5.ShareActions
import app.theme.dipFloatToPx
import app.theme.dipToPx
import app.theme.getDimen
import app.theme.toBundle
import app.util.compatActivity
import app.util.unwrapContext
import app.view.updateMargin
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

/**
 * Base holder for UGC cards; subclasses supply the actions row, share view, optional referred-post
 * binding and the divider view.
 */
abstract class UgcViewHolder<T : UgcMessage> : TypedViewHolder<T> {

    private val styleType: UgcStyleType
    /**
     * Stays null when referBinding is null, so floating binds are skipped.
     */
    private var floatingPresenter: UgcMessageViewHolder<T>? = null

    /**
     * Defaults to the private expanded flag, which starts false; subclasses may override.
     */
    protected open val isExpanded: Boolean
        get() = expanded

    private var expanded: Boolean = false

    constructor(view: View, host: FeedHost<*>, styleType: UgcStyleType) : super(view, host) {
        this.styleType = styleType
    }

    abstract val actionsLayout: PostActionsLayout

    abstract val shareView: View

    open val extraSubtitle: String
        get() = ""

    open fun getMessageKey(message: T): String = ""

    abstract val referBinding: ScreenshotPostBinding?

    abstract val floatingView: View?

    private fun isLastItem(position: Int): Boolean = position == adapter.items.size - 1

    /**
     * Created again on every bind, so it always holds the current layout and holder.
     */
    protected class UgcActionCallback(private val layout: PostActionsLayout, private val holder: UgcViewHolder<*>) : PostActionsLayout.Callback {
        override fun onMenuClick(view: View, message: UgcMessage) {
            MessageMenu.showMessageMenu(holder, getStyleTypeOf(holder), view)
        }

        override fun onCommentClick(message: UgcMessage) {
            val activityContext = layout.context.unwrapContext()
            // When the unwrapped context is itself a CommentActions, it scrolls instead of opening
            // the message page.
            if (activityContext is CommentActions) {
                activityContext.scrollToPosition(-1)
            } else {
                // With zero comments both toggles are false.
                Router.openMessageWithParam(activityContext, MessageRouteArgs(message, CommentToggles(message.commentCount > 0, message.commentCount > 0)), toBundle(
                        "SOURCE_UGC_STYLE_TYPE" to getStyleTypeOf(holder),
                        "SOURCE_UGC_RECOMMEND_SUBTITLE" to message.recommendSubtitle()
                ))
                // Tracked only when the message page is opened.
                trackCommentView(message)
            }
        }

        override fun onShare(message: UgcMessage, isPlus: Boolean) {
            // The plus path shares a card image and opens the post editor with the returned file;
            // bindToContext ties the subscription to that context.
            if (isPlus) {
                Router.sharePostCardForResult(getContextOf(holder), message)
                        .doOnNext { sharePicture(holder, it) }
                        .bindToContext(getContextOf(holder))
                        .subscribe()
            } else {
                // Launched in the activity's lifecycleScope, so it is cancelled when that activity
                // is destroyed.
                compatActivity(getContextOf(holder)).lifecycleScope.launch {
                    ServiceRegistry.getService(ShareActions::class).shareUgcMessage(layout.context, message)
                }
            }
        }

        companion object {
            private fun sharePicture(holder: UgcViewHolder<*>, file: File) {
                SendingPicture(1).apply {
                    add(listOf(LocalSendingPicture(file.absolutePath)))
                }.also {
                    SendingPostManager.openEditor(getContextOf(holder), SendingOriginalPost(null, null, it))
                }
            }
        }
    }

    override fun updateView(message: T?, newItem: T, position: Int) {
        super.updateView(message, newItem, position)
        floatingPresenter?.bind(newItem, extraSubtitle)
        ScrollUtils.bindSubtitle(this, styleType, newItem.recommendSubtitle())
        // Both branches run on every bind so a recycled holder drops the previous item's expand
        // state.
        if (isExpanded) {
            ScrollUtils.expandLayout(this)
        } else {
            ScrollUtils.collapseLayout(this)
        }
        // start margin of the actions row depends on whether content is aligned
        actionsLayout.run {
            updateMargin(when {
                !styleType.alignContent -> itemView.context.getDimen(2131165404)
                else -> this@UgcViewHolder.context().dipFloatToPx(5F)
            })

            bind(newItem)
            // Replaced on each bind so clicks act on the item bound last.
            callback = UgcActionCallback(this, this@UgcViewHolder)
        }
        // Hidden on the last item and when the style has no divider; both cases are reset on every
        // bind.
        floatingView?.visibility = if (styleType.showDividerLine && !isLastItem(position)) View.VISIBLE else View.GONE
    }

    override fun onCreated() {
        super.onCreated()
        referBinding?.run {
            // Built once per holder; the last lambda sends its clicks through itemView's own click
            // handling.
            floatingPresenter = UgcMessageViewHolder(this, host as? Dismissible, styleType, { getMessageKey(it) }, { itemView.performClick() })
        }
        shareView.updateMargin(itemView.context.getDimen(if (styleType.alignContent) 2131165385 else 2131165405))
        referBinding?.root?.updateMargin(bottom = context().dipToPx(styleType.ugcHeaderMarginBottomSize))
    }

    companion object {
        /**
         * Accessors that UgcActionCallback uses to read the holder's context and style type.
         */
        fun getContextOf(holder: UgcViewHolder<*>): Context {
            return holder.context()
        }

        fun getStyleTypeOf(holder: UgcViewHolder<*>): UgcStyleType {
            return holder.styleType
        }
    }
}
