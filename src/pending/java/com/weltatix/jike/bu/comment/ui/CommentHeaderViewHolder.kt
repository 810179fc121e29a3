/*
 * Binds a comment header row that shows only a notice for an invalid comment, or, for a valid one,
 * the full comment plus a link labelled by its target type. Subclasses can hide the link through
 * isViewSourceHidden or handle it through onCommentClicked.
 */
package com.weltatix.jike.bu.comment.ui

import com.weltatix.jike.R

import android.view.View
import android.widget.TextView

import butterknife.BindView

import com.weltatix.jike.core.scaffold.recyclerview.RecyclerHost
import com.weltatix.jike.library.data.server.meta.type.message.Comment
import com.weltatix.jike.util.RxUtils

import io.belvinor.android.sdk.ktx.view.visibleIf

abstract class CommentHeaderViewHolder(itemView: View, host: RecyclerHost<*>) : CommentViewHolder(itemView, host) {

    @BindView(R.id.gradualMask)
    lateinit var gradualMask: View

    @BindView(R.id.tvViewSourceMsg)
    lateinit var tvViewSourceMsg: TextView

    @BindView(R.id.tvInvalid)
    lateinit var tvInvalid: TextView

    /**
     * 是否隐藏查看原日记
     */
    protected open fun isViewSourceHidden() = false

    override fun initView2() {
        super.initView2()

        if (isViewSourceHidden()) {
            tvViewSourceMsg.visibility = View.GONE
        } else {
            // The lambda reads item each time it runs, so the callback gets whichever comment is
            // bound at that moment.
            RxUtils.mapNotNull(f.g.a.c.a.b(tvViewSourceMsg)) { item }
                    .c {
                        onCommentClicked(it)
                    }
        }
    }

    protected open fun onCommentClicked(comment: Comment) {

    }

    override fun onBindItem(last: Comment?, newItem: Comment, position: Int) {
        // super.onBindItem runs only inside the gradualMask ?.apply block, so base binding depends
        // on visibleIf returning the view for a valid comment.
        tvInvalid.visibleIf { !newItem.isValid }?.apply {
            text = newItem.textContent
        }
        gradualMask.visibleIf { newItem.isValid }?.apply {
            super.onBindItem(last, newItem, position)

            tvViewSourceMsg.apply {
                // Any targetType other than exactly "STORY" gets the second label.
                text = if (newItem.targetType == "STORY") "查看原日记" else "查看原动态"
            }
        }
    }
}
