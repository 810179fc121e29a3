/*
 * Renders one text block of an answer. It builds link styling for the text view in dark blue, sets
 * the block's text, and then passes the helper's built result to CountFormatter.render.
 */
package com.weltatix.jike.business.question.ui.richtext.render

import android.view.View
import android.widget.TextView
import butterknife.BindView
import com.weltatix.jike.R
import com.weltatix.jike.analytics.Analytics
import com.weltatix.jike.business.question.model.AnswerRenderItem
import com.weltatix.jike.business.question.ui.richtext.base.BaseAnswerViewHolder
import com.weltatix.jike.util.CountFormatter
import com.weltatix.jike.util.text.TextColorHelper

class AnswerRenderTextViewHolder(itemView: View) : BaseAnswerViewHolder<AnswerRenderItem>(itemView) {
    @BindView
    lateinit var tvContent: TextView

    override fun bind(item: AnswerRenderItem) {
        super.bind(item)
        // Each link click is tracked with the item's question, the clicked content and the url.
        val data = TextColorHelper(tvContent, R.color.jike_dark_blue)
                .onLinkClick { content, url ->
                    Analytics.track(item.question, "view_content_url", "content", content, "url", url)
                }
                .build()
        tvContent.text = item.text
        CountFormatter.render(data)
    }
}
