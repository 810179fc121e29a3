/*
 * Shows a search result row for picking the topic of a new post. Tapping the row opens that
 * topic's page, and CreatePostEntryDisabler marks the opening intent. Tapping the choose button
 * returns the topic under the "topic" extra as the activity result and finishes the host activity.
 * Both click streams ignore taps while no item is bound. Views and clicks are reported to
 * Analytics.
 */
package com.weltatix.jike.business.search.ui.startpage.posttopic

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import butterknife.BindView
import com.jakewharton.rxbinding2.view.RxView
import com.weltatix.jike.R
import com.weltatix.jike.business.core.viewholder.BaseViewHolder
import com.weltatix.jike.core.scaffold.recyclerview.RecyclerHost
import com.weltatix.jike.core.util.ActivityUtil
import com.weltatix.jike.library.data.server.meta.topic.Topic
import com.weltatix.jike.global.Navigator
import com.weltatix.jike.ktx.common.showIf
import com.weltatix.jike.ui.image.AvatarLoader2
import com.weltatix.jike.widget.touch.AlphaAnimationListener
import com.weltatix.jike.widget.touch.TrackingHelper
import com.weltatix.jike.widget.view.ViewStyler
import com.weltatix.jike.analytics.Analytics

class SearchPostTopicViewHolder(view: View, host: RecyclerHost<*>) : BaseViewHolder<Topic>(view, host) {

    @BindView(R.id.iv_topic)
    lateinit var ivTopic: ImageView
    @BindView(R.id.tv_content)
    lateinit var tvContent: TextView
    @BindView(R.id.tv_label)
    lateinit var tvLabel: TextView
    @BindView(R.id.tv_description)
    lateinit var tvDescription: TextView
    @BindView(R.id.tv_choose)
    lateinit var tvChoose: TextView

    override fun initViews() {
        super.initViews()

        ViewStyler.of(R.color.jike_background_gray)
                .applyTo(tvLabel)
        ViewStyler.of(R.color.jike_blue)
                .cornerRadiusDip(100f)
                .applyTo(tvChoose)
        ViewStyler.of(R.color.jike_background_gray)
                .applyTo(tvDescription)
        // Unlike the choose tap, the click event for a row tap also carries type detail.
        RxView.clicks(itemView)
                .filter { hasItem() }
                .subscribe {
                    Navigator.openTopic(itemView.context, item, CreatePostEntryDisabler)
                    Analytics.trackClick(item,
                            "topic_selection",
                            "title", item.content,
                            "source", item.source,
                            "type", "detail")
                }

        TrackingHelper.attach(tvChoose, AlphaAnimationListener())
        RxView.clicks(tvChoose)
                .filter { hasItem() }
                .subscribe { selectTopic(item) }
    }

    override fun bindItem(topic: Topic?, newItem: Topic, position: Int) {
        tvContent.text = newItem.content
        // showIf can return null, and the ?. then skips setting the text. So the label text is
        // assigned only when showIf hands back the view.
        tvLabel.showIf {
            !newItem.label.isNullOrEmpty()
        }?.text = newItem.label
        tvDescription.showIf {
            !newItem.briefIntro.isNullOrEmpty()
        }?.text = newItem.briefIntro
        AvatarLoader2(item).load(ivTopic)
        // The tracked flag is stored on the Topic object itself. Each topic object logs
        // view_topic_selection only once, however often holders rebind it.
        if (!newItem.tracked) {
            newItem.tracked = true
            Analytics.trackView(item,
                    "view_topic_selection",
                    "title", newItem.content,
                    "source", newItem.source)
        }
    }

    private fun selectTopic(topic: Topic) {
        val intent = Intent()
        intent.putExtra("topic", topic)
        val activity = ActivityUtil.findActivity(itemView.context)
        // Unlike the no-topic row, this finishes whatever activity hosts the view, without
        // checking its type.
        activity.setResult(Activity.RESULT_OK, intent)
        activity.finish()
        // selectTopic is only called with item, so the title and source read from item describe
        // the same topic that is returned.
        Analytics.trackClick(topic,
                "topic_selection",
                "title", item.content,
                "source", item.source)
    }
}
