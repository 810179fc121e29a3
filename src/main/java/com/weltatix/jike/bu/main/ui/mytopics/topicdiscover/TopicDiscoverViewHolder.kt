/*
 * Binds a topic in the discover list. The parent binding handles the shared topic fields, and this
 * class adds an intro line that is shown only when the intro text is non-empty.
 */
package com.weltatix.jike.bu.main.ui.mytopics.topicdiscover

import android.view.View
import android.widget.TextView
import com.weltatix.jike.R
import com.weltatix.jike.library.data.server.meta.topic.Topic
import app.collections.FeedHost
import app.shape.ShapeBackgrounds
import app.topic.TopicBindingViewHolder
import io.belvinor.android.sdk.ktx.view.visibleOrGone

class TopicDiscoverViewHolder(itemView: View, host: FeedHost<*>) : TopicBindingViewHolder(itemView, host) {

    private val tvTopicIntro: TextView = itemView.findViewById(R.id.tv_topic_intro)

    override fun bindItem(oldItem: Topic?, newItem: Topic, position: Int) {
        super.bindItem(oldItem, newItem, position)

        // Because of the safe call, the text is only assigned when visibleOrGone hands back the
        // view.
        tvTopicIntro.visibleOrGone { newItem.intro().isNotEmpty() }?.text = newItem.intro()
    }

    override fun onCreated() {
        super.onCreated()
        // The shaped, shadowed background does not depend on the topic, so it is applied once at
        // creation rather than on each bind.
        ShapeBackgrounds.fillBuilderWithColor(R.color.jike_secondaryTextColor_selector)
                .withShadowRadius(8F)
                .applyTo(tvTopicIntro)
    }
}
