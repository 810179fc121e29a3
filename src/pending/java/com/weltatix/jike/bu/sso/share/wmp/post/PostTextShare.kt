/*
 * Text-post share card that adds the post body and an optional topic tag below the large header.
 */
package com.weltatix.jike.bu.sso.share.wmp.post

import android.widget.TextView
import butterknife.BindView
import com.weltatix.jike.R
import com.weltatix.jike.bu.personalupdate.create.ui.widget.TopicTagLayout
import com.weltatix.jike.library.data.server.meta.type.message.UgcMessage
import io.belvinor.android.sdk.ktx.view.visibleIf

open class PostTextShare(private val post: UgcMessage) : PostLargeHeaderShare(post, R.layout.share_wmp_layout_post_text) {
    @BindView(R.id.tv_content)
    lateinit var tvContent: TextView
    @BindView(R.id.lay_topic_tag)
    lateinit var layTopicTag: TopicTagLayout

    override fun bindHeader() {
        // The parent runs first so the name and subtitle are already set before the topic and body
        // are filled in.
        super.bindHeader()

        // The tag layout is shown and given the topic only when the post has one. Otherwise it is
        // hidden and setData is skipped.
        layTopicTag.visibleIf { post.hasTopic() }?.apply {
            setData(post.getTopic())
        }

        tvContent.text = post.content
    }
}
