package com.weltatix.jike.bu.main.ui.mytopics.topicdiscover

import android.view.View
import android.widget.TextView
import butterknife.BindView
import com.weltatix.jike.R
import com.weltatix.jike.bu.core.viewholder.topic.SimpleTopicViewHolder
import com.weltatix.jike.core.scaffold.recyclerview.RecyclerHost
import com.weltatix.jike.library.data.server.meta.topic.Topic
import app.shape.ShapeBackgrounds
import io.belvinor.android.sdk.ktx.view.visibleOrGone

class TopicDiscoverViewHolder(itemView: View, host: RecyclerHost<*>) : SimpleTopicViewHolder(itemView, host) {

    @BindView
    lateinit var tvTopicIntro: TextView

    override fun onBind(data: Topic?, newData: Topic, position: Int) {
        super.onBind(data, newData, position)

        // An empty intro hides the view; the text is assigned only through the non-null result of
        // visibleOrGone.
        tvTopicIntro.visibleOrGone { newData.intro().isNotEmpty() }?.text = newData.intro()
    }

    override fun onInit() {
        // Base views are set up first, then tvTopicIntro gets its own color and corner styling.
        super.onInit()
        ShapeBackgrounds.fillBuilderWithColor(R.color.jike_secondaryTextColor_selector)
                .withShadowRadius(8F)
                .applyTo(tvTopicIntro)
    }
}
