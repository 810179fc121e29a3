/*
 * Binds a user-generated message row: its content, its media and a title line. Tapping the row
 * opens the message page. When the message refers to topic history and has a topic, the title is
 * the topic's content with a drawable on its left. Otherwise the title is "来自" followed by the
 * author's screen name. Every bind logs a view event and every tap logs a click.
 */
package app.ui.ugcmessage

import android.text.TextUtils
import android.view.View
import android.widget.TextView
import app.core.JikeRouter
import app.delegate.unsafeLazy
import app.page.trackMessageClick
import app.page.trackMessageView
import app.rx.mapNullable
import app.theme.dipToPx
import app.ui.holder2.ItemExposureHolder
import app.util.ViewBinder
import app.widget.CircleDrawable
import com.jakewharton.rxbinding4.view.clicks
import com.weltatix.jike.library.data.server.meta.type.message.UgcMessage
import app.collections.FeedHost
import com.weltatix.jike.view.widget.SingleMultiMediaLayout
import comment.ui.MessageRouteArgs
import ui.binding.TopicTagBinding
import view.setDrawableLeft

class UgcMessageViewHolder(itemView: View, host: FeedHost<*>) : ItemExposureHolder<UgcMessage>(itemView, host) {
    /**
     * The binding is created on first access, once the item view already exists.
     */
    private val binding: TopicTagBinding by unsafeLazy { ViewBinder.bind(TopicTagBinding::class.java, itemView) }
    private val mediaLayout: SingleMultiMediaLayout get() = binding.layMedia
    private val contentView: TextView get() = binding.tvContent
    private val titleView: TextView get() = binding.tvTitle

    override fun bindItem(oldItem: UgcMessage?, newItem: UgcMessage, position: Int) {
        contentView.text = newItem.content
        mediaLayout.loadMessage(newItem)

        // Both checks are needed, because the ref string alone does not guarantee that a topic is
        // present.
        val isTopicTag = TextUtils.equals(newItem.relatedRef, "TOPIC_HISTORY") && newItem.hasTopic()
        (if (isTopicTag) newItem.topic.content else "来自 ${newItem.user.screenName()}")
                ?.takeIf { it.isNotEmpty() }
                ?.let {
                    titleView.text = it
                    if (isTopicTag) {
                        titleView.setDrawableLeft(CircleDrawable.presets.create(2131100377, 2131100419), dipToPx(itemContext, 16), dipToPx(itemContext, 5))
                    } else {
                        // Clears a left drawable that may remain from a recycled topic row.
                        titleView.setCompoundDrawables(null, null, null, null)
                    }
                }
        trackMessageView(newItem)
    }

    override fun bindClicks() {
        super.bindClicks()
        itemView.clicks()
                .mapNullable { item }
                .subscribe {
                    val args = MessageRouteArgs(it)
                    if (it.hasTopic()) {
                        // Messages with a topic pass the topic's ref as the page ref.
                        args.setPageRef(it.topic.ref)
                    }
                    JikeRouter.openMessageWithParam(itemView.context, args)
                    trackMessageClick(it)
                }
    }
}
