/*
 * Shows a recommended topic as a bordered card with its picture, title and intro, and opens that
 * topic when the card is tapped. bindData fills the views and reports the bind to ContentUtils.
 * initView runs once per holder: it draws the stroke and wires the tap, which first reports the
 * click and then navigates. itemOffset gives each item a 10 dp offset.
 */
package com.weltatix.jike.bu.hashtag

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import butterknife.BindView
import com.weltatix.jike.R
import com.weltatix.jike.base.ui.holder.BaseViewHolder
import com.weltatix.jike.core.scaffold.recyclerview.RecyclerHost
import com.weltatix.jike.library.data.server.meta.topic.Topic
import com.weltatix.jike.global.Navigator
import com.weltatix.jike.helper.ContentUtils
import com.weltatix.jike.image.loader.TopicPicLoader
import com.weltatix.jike.util.RxUtils
import com.weltatix.jike.widget.view.FollowActions
import f.g.a.c.a
import io.belvinor.android.sdk.ktx.res.dp

class HashTagRelatedTopicRecommendViewHolder(view: View, host: RecyclerHost<*>) : BaseViewHolder<Topic>(view, host) {
    @BindView(R.id.iv_pic)
    lateinit var ivPic: ImageView
    @BindView(R.id.tv_title)
    lateinit var tvTitle: TextView
    @BindView(R.id.tv_content)
    lateinit var tvContent: TextView

    override fun bindData(topic: Topic?, newItem: Topic, i: Int) {
        TopicPicLoader(newItem)
                .into(ivPic)

        // The title comes from the topic's content, and the body text from intro().
        tvTitle.text = newItem.content
        tvContent.text = newItem.intro()

        // This runs on every bind, so a recycled holder reports each topic it shows.
        ContentUtils.onTopicBind(newItem)
    }

    override fun initView() {
        super.initView()
        FollowActions.strokeColor(2131099805)
                .cornerRadius(10F)
                .strokeWidth(0.5F)
                .applyTo(itemView)
        // 点击整个条目打开话题
        RxUtils.mapTo(a.b(itemView)) { item }
                .c { topic ->
                    ContentUtils.onTopicClick(topic)
                    // Passes the holder's item, which is the same value the mapping lambda above
                    // returned as topic.
                    Navigator.startTopic(itemView.context, item)
                }
    }

    /**
     * Converts 10 dp to pixels with the holder's context on each call.
     */
    override fun itemOffset(i: Int) = context.dp(10)
}
