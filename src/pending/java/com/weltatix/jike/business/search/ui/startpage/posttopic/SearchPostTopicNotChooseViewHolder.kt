/*
 * Shows a fixed row for posting without choosing any topic. Its content is set once in initViews
 * rather than per item: a placeholder image, a fixed label and a rounded choose button. Tapping
 * the button returns Topic.NONE under the "topic" extra as the activity result, finishes the
 * activity and logs a topic_selection event.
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
import com.weltatix.jike.glide.request.GlideLoader
import com.weltatix.jike.ui.activity.RgGenericActivity
import com.weltatix.jike.view.widget.GradualLayout
import com.weltatix.jike.widget.touch.AlphaAnimationListener
import com.weltatix.jike.widget.touch.TrackingHelper
import com.weltatix.jike.widget.view.ViewStyler
import com.weltatix.jike.analytics.Analytics

class SearchPostTopicNotChooseViewHolder(view: View, host: RecyclerHost<*>) : BaseViewHolder<Topic>(view, host) {

    @BindView(R.id.iv_topic)
    lateinit var ivTopic: ImageView
    @BindView(R.id.tv_content)
    lateinit var tvContent: TextView
    @BindView(R.id.tv_choose)
    lateinit var tvChoose: TextView

    override fun initViews() {
        super.initViews()

        // A 100dp corner radius gives pill-shaped ends to any button shorter than 200dp.
        ViewStyler.of(R.color.jike_blue)
                .cornerRadiusDip(100f)
                .applyTo(tvChoose)
        GlideLoader.with(ivTopic.context)
                .load(R.drawable.placeholder_do_not_submit_to_topic)
                .into(ivTopic)
        tvContent.text = "不发布到任何圈子"
        TrackingHelper.attach(tvChoose, AlphaAnimationListener())
        RxView.clicks(tvChoose)
                .subscribe {
                    val intent = Intent()
                    intent.putExtra("topic", Topic.NONE)
                    val activity = ActivityUtil.findActivity(itemView.context)
                    // The tap is handled only when the host is a RgGenericActivity. Under any
                    // other activity it sets no result, does not finish and sends no event.
                    if (activity is RgGenericActivity) {
                        activity.setResult(Activity.RESULT_OK, intent)
                        activity.finish()
                        // The event is sent after finish() and carries an empty title, because no
                        // real topic was picked.
                        Analytics.send(Analytics.newEvent("topic_selection", activity.pageName())
                                .addParams("type", "topic", "title", "")
                        )
                    }
                }

        (itemView as GradualLayout).playGradual()
    }

    /**
     * Left empty because the row shows the same content whatever item is bound.
     */
    override fun bindItem(topic: Topic?, newItem: Topic, position: Int) {

    }
}
