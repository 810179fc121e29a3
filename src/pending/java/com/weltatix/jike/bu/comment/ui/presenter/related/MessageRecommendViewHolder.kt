/*
 * Fills a recommended-message row from a UgcMessage and sends a tap on it to that message's
 * comment page. onInit registers one click listener, which reads the bound item when tapped.
 * onBind sets the text, the media and a title line, then records an impression. onMessageClicked
 * builds the page request, navigates, and records the click.
 */
package com.weltatix.jike.bu.comment.ui.presenter.related

import android.text.TextUtils
import android.view.View
import android.widget.TextView
import butterknife.BindView
import com.weltatix.jike.R
import com.weltatix.jike.base.list.holder.BaseViewHolder
import com.weltatix.jike.bu.comment.ui.CommentPageRequest
import com.weltatix.jike.core.scaffold.recyclerview.RecyclerHost
import com.weltatix.jike.library.data.server.meta.type.message.UgcMessage
import com.weltatix.jike.global.Navigator
import com.weltatix.jike.track.ContentUtils
import com.weltatix.jike.util.mapItem
import com.weltatix.jike.view.widget.IconTint
import com.weltatix.jike.view.widget.SingleMultiMediaLayout
import io.belvinor.android.sdk.ktx.content.dpToPx
import io.belvinor.android.sdk.ktx.widget.setDrawables

class MessageRecommendViewHolder(itemView: View, host: RecyclerHost<*>) : BaseViewHolder<UgcMessage>(itemView, host) {
    @BindView(R.id.tvContent)
    lateinit var tvContent: TextView
    @BindView(R.id.tvTitle)
    lateinit var tvTitle: TextView
    @BindView(R.id.layMedia)
    lateinit var layMedia: SingleMultiMediaLayout

    /**
     * Adds a topic reference to the request only when the message has a topic. It opens the page
     * with the item view's context, then tracks the click.
     */
    private fun onMessageClicked(message: UgcMessage) {
        CommentPageRequest(message).apply {
            if (message.hasTopic()) {
                setTopicRef(message.topic.ref)
            }
        }.also {
            Navigator.openCommentPage(itemView.context, it)
        }
        ContentUtils.trackMessageClick(message)
    }

    override fun onBind(oldItem: UgcMessage?, newItem: UgcMessage, position: Int) {
        tvContent.text = newItem.content
        layMedia.bindMessage(newItem)

        // Topic history items are titled with their topic and an icon, others with the author
        val sourceView = TextUtils.equals(newItem.relatedRef, "TOPIC_HISTORY")
                && newItem.hasTopic()
        // TextUtils.equals also accepts a null relatedRef. The "来自" title is never empty, so the
        // check below only filters out empty topic content.
        newItem.run { if (sourceView) topic.content else "来自 ${user.screenName()}" }
                .let {
                    // When the title is empty, tvTitle keeps the text and icon from an earlier
                    // bind.
                    if (!it.isNullOrEmpty()) {
                        tvTitle.text = it
                        if (sourceView) {
                            tvTitle.setDrawables(
                                    IconTint.tint(R.drawable.ic_feed_hot_comment_n, R.color.secondary_text),
                                    context.dpToPx(16),
                                    context.dpToPx(5))
                        } else {
                            // Clears any topic icon left from an earlier bind of this recycled
                            // view.
                            tvTitle.setDrawables(null)
                        }
                    }
                }
        // Records an impression on every bind, including rebinds of the same message.
        ContentUtils.trackMessageShow(newItem)
    }

    override fun onInit() {
        super.onInit()

        // Registered once per holder. Because mapItem reads item when the view is tapped, a
        // recycled view reports the message bound at that moment.
        f.g.a.c.a.b(itemView)
                .mapItem { item }
                .c {
                    onMessageClicked(it)
                }
    }
}
