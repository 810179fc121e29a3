/*
 * Shows a related message as a list row with its text, its media and an optional title line.
 * Clicking the row opens a CommentPage for the message. The title is the topic name, marked with a
 * topic drawable, when the message is official or is a topic-history related item that has a
 * topic. Otherwise a user message gets "来自" plus the sender's name.
 */
package com.weltatix.jike.business.comment.ui.presenter.related

import android.text.TextUtils
import android.view.View
import android.widget.TextView
import butterknife.BindView
import com.jakewharton.rxbinding2.view.RxView
import com.weltatix.jike.R
import com.weltatix.jike.business.comment.ui.CommentPage
import com.weltatix.jike.business.core.viewholder.BaseViewHolder
import com.weltatix.jike.core.scaffold.recyclerview.RecyclerHost
import com.weltatix.jike.library.data.server.meta.type.message.Message
import com.weltatix.jike.data.server.meta.type.message.UserMessage
import com.weltatix.jike.global.Navigator
import com.weltatix.jike.ktx.common.setDrawableStyle
import com.weltatix.jike.view.widget.SingleMultiMediaLayout
import com.weltatix.jike.view.widget.TopicDrawables
import org.jetbrains.anko.dip

class RelatedRecommendViewHolder(itemView: View, host: RecyclerHost<*>) : BaseViewHolder<Message>(itemView, host) {

    @BindView
    lateinit var layMedia: SingleMultiMediaLayout
    @BindView
    lateinit var tvContent: TextView
    @BindView
    lateinit var tvTitle: TextView

    override fun bindClickEvents() {
        super.bindClickEvents()
        // Clicks pass only when canOpen() is true. Each click reads currentItem when it fires, so
        // a recycled holder opens the message bound most recently.
        RxView.clicks(itemView).filter { canOpen() }
                .subscribe {
                    val message = currentItem
                    val commentPage = CommentPage(message)
                    // The topic reference is set only when the message has one, so the page gets
                    // no topic otherwise.
                    if (message.hasTopic()) {
                        commentPage.topic = message.topic.ref
                    }
                    Navigator.open(itemView.context, commentPage)
                    onItemClicked()
                }
    }

    override fun bindItem(oldItem: Message?, item: Message, position: Int) {
        tvContent.text = item.content
        layMedia.bindMessage(item)

        // For example, a non-official message whose relatedRef is RELATED_TOPIC_HISTORY and that
        // has a topic shows its topic content. The same message with any other relatedRef falls
        // through to the UserMessage check.
        val showTopic = item.isOfficial || (TextUtils.equals(item.relatedRef, Message.RELATED_TOPIC_HISTORY) && item.hasTopic())
        val title = when {
            showTopic -> item.topic.content
            item is UserMessage -> "来自 ${item.user.screenName()}"
            else -> null
        }?.takeIf { it.isNotEmpty() }
        if (title != null) {
            tvTitle.text = title
            if (showTopic) {
                val topicBg = TopicDrawables.get(R.color.jike_text_light_gray, R.color.white_ar30)
                // The topic drawable is passed to setDrawableStyle with a width of 16dp and 5dp of
                // right padding.
                val drawableWidth = context().dip(16)
                tvTitle.setDrawableStyle(topicBg, width = drawableWidth, paddingRight = context().dip(5))
            } else {
                // The drawable is cleared in both non-topic cases because the holder is reused,
                // and a drawable from a topic row would otherwise stay.
                tvTitle.setDrawableStyle(null)
            }
        } else {
            tvTitle.text = null
            tvTitle.setDrawableStyle(null)
        }
    }
}
