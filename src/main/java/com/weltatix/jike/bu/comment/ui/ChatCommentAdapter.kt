/*
 * Adapts the base comment list for the chat-detail screen: each row is inflated from the
 * chat-detail item layout into a CommentViewHolder3 bound to this adapter, and titles and
 * collapsing are switched off.
 */
package com.weltatix.jike.bu.comment.ui

import android.view.ViewGroup
import com.weltatix.jike.R
import comment.ui.CommentAdapter
import comment.ui.CommentViewHolder
import comment.ui.CommentViewHolder3
import app.util.ViewUtils

class ChatCommentAdapter : CommentAdapter(R.layout.comment_item_chat_detail) {
    override fun createItemViewHolder(parent: ViewGroup): CommentViewHolder {
        val view = ViewUtils.inflateView(parent.context, R.layout.comment_item_chat_detail, parent)
        return CommentViewHolder3(view, this)
    }

    override fun shouldShowTitle(): Boolean {
        return false
    }

    override fun isCollapseEnabled(): Boolean {
        return false
    }
}
