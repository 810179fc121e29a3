/*
 * Binds a comment header row. An invalid comment only shows its text in tvInvalid, while a valid
 * one gets the full inherited binding plus a source label chosen by target type. Subclasses may
 * hide the source link or override onViewSourceClick to react to taps on it.
 */
package com.weltatix.jike.business.comment.ui

import android.view.View
import android.widget.TextView
import butterknife.BindView
import com.b.a.b.b_2
import com.weltatix.jike.core.scaffold.recyclerview.RecyclerHost
import com.weltatix.jike.library.data.server.meta.type.message.Comment
import com.weltatix.jike.ktx.common.viewIf

abstract class CommentHeaderViewHolder(itemView: View, host: RecyclerHost<*>) : CommentViewHolder(itemView, host) {

    @BindView
    lateinit var gradualMask: View
    @BindView
    lateinit var tvViewSourceMsg: TextView
    @BindView
    lateinit var tvInvalid: TextView

    override fun bindClickListeners() {
        super.bindClickListeners()
        // When a subclass hides the source link, the label is removed and no click handler is
        // attached.
        if (isViewSourceHidden()) {
            tvViewSourceMsg.visibility = View.GONE
        } else {
            // 点击查看原内容，仅在可操作时响应
            b_2.c(tvViewSourceMsg)
                    .a { isActionable() }
                    .e { onViewSourceClick(item) }
        }
    }

    protected open fun isViewSourceHidden() = false
    override fun bindItem(commentCard: Comment?, item: Comment, position: Int) {
        // The invalid text is written only when viewIf returns the view for an invalid comment.
        tvInvalid.viewIf { !item.isValid }?.apply {
            text = item.textContent
        }
        gradualMask.viewIf { item.isValid }?.run {
            // The inherited binding runs only for valid comments, so invalid ones skip the base
            // layout entirely.
            super.bindItem(commentCard, item, position)
            // OFFICIAL_MESSAGE and ANSWER get their own wording, and every other target type falls
            // back to the "original post" label.
            tvViewSourceMsg.text = when (item.targetType) {
                "OFFICIAL_MESSAGE" -> "查看原消息"
                "ANSWER" -> "查看原回答"
                else -> "查看原动态"
            }
        }
    }

    protected open fun onViewSourceClick(comment: Comment) {}
}
