/*
 * A topic row that adds a short intro text below the base topic layout. The intro gets a rounded
 * light-gray background and is hidden when the topic has no intro.
 */
package com.weltatix.jike.business.search.ui.startpage.findtopic

import android.view.View
import android.widget.TextView
import butterknife.BindView
import com.weltatix.jike.R
import com.weltatix.jike.business.core.viewholder.topic.SimpleTopicViewHolder
import com.weltatix.jike.core.scaffold.recyclerview.RecyclerHost
import com.weltatix.jike.library.data.server.meta.topic.Topic
import com.weltatix.jike.ktx.common.visibleIf
import com.weltatix.jike.widget.view.ViewStyler

open class SearchTopicDiscoverViewHolder(itemView: View, host: RecyclerHost<*>) : SimpleTopicViewHolder(itemView, host) {
    @BindView(R.id.tv_topic_intro)
    lateinit var tvTopicIntro: TextView

    override fun onBind() {
        super.onBind()
        // Gives the intro view a light-gray background with an 8f corner radius.
        ViewStyler.withColor(R.color.jike_very_light_gray_fa)
                .radius(8f)
                .applyTo(tvTopicIntro)
    }

    override fun bindData(topic: Topic?, item: Topic, i: Int) {
        super.bindData(topic, item, i)
        // The intro is hidden when briefIntro is null or empty; the text is set through the
        // returned value, and the safe call skips it when that value is null.
        tvTopicIntro.visibleIf { !item.briefIntro.isNullOrEmpty() }?.text = item.briefIntro
    }
}
