package com.weltatix.jike.bu.main.ui.mytopics.topicdiscover

import android.view.View
import android.widget.TextView
import butterknife.BindView
import com.weltatix.jike.R
import com.weltatix.jike.bu.core.viewholder.topic.SimpleTopicViewHolder
import com.weltatix.jike.core.scaffold.recyclerview.RecyclerHost
import com.weltatix.jike.library.data.server.meta.topic.Topic
import com.weltatix.jike.widget.view.FollowActions
import io.belvinor.android.sdk.ktx.view.visibleOrGone

class TopicDiscoverViewHolder(itemView: View, host: RecyclerHost<*>) : SimpleTopicViewHolder(itemView, host) {

    @BindView
    lateinit var tvTopicIntro: TextView

    override fun onBindItem(data: Topic?, newData: Topic, position: Int) {
        super.onBindItem(data, newData, position)

        // An empty intro hides the view; the text is assigned only through the non-null result of
        // visibleOrGone.
        tvTopicIntro.visibleOrGone { newData.intro().isNotEmpty() }?.text = newData.intro()
    }

    override fun setupViews() {
        // Base views are set up first, then tvTopicIntro gets its own color and corner styling.
        super.setupViews()
        FollowActions.color(R.color.jike_secondaryTextColor_selector)
                .radius(8F)
                .into(tvTopicIntro)
    }
}
