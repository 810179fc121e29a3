/*
 * Share card for a topic. The Topic serves as the mini-program ability, the share title is fixed,
 * and bindText fills in the title, brief intro and a subscriber count. createTasks yields two
 * independent loads, each reporting through its own IllustrationRequestListener with its own
 * onFinish. The first puts the middle-size topic picture into ivTopic with a bordered blur. The
 * second puts the original-size picture into ivBg.
 */
package com.weltatix.jike.business.sso.share.wmp

import android.widget.ImageView
import android.widget.TextView
import butterknife.BindView
import com.weltatix.jike.R
import com.weltatix.jike.util.CountFormatter
import com.weltatix.jike.data.client.ability.WmpAbility
import com.weltatix.jike.library.data.server.meta.topic.Topic
import com.weltatix.jike.glide.request.GlideRequests
import com.weltatix.jike.ktx.common.color
import com.weltatix.jike.widget.transformation.BlurTransform
import org.jetbrains.anko.dip

class TopicShare(private val topic: Topic) : BaseShareCard(R.layout.layout_wmp_card_topic) {

    @BindView(R.id.iv_bg)
    lateinit var ivBg: ImageView
    @BindView(R.id.iv_topic)
    lateinit var ivTopic: ImageView
    @BindView(R.id.tv_title)
    lateinit var tvTitle: TextView
    @BindView(R.id.tv_description)
    lateinit var tvDescription: TextView
    @BindView(R.id.tv_subscribed_count)
    lateinit var tvSubscribedCount: TextView

    init {
        bindViews()
    }

    override fun getWmpAbility(): WmpAbility {
        return topic
    }

    override fun getShareTitle(): String {
        return "推荐加入圈子👇"
    }

    override fun bindText() {
        tvTitle.text = topic.content
        tvDescription.text = topic.briefIntro
        // The count goes through CountFormatter.format, and a fixed suffix is appended in the same
        // string template.
        tvSubscribedCount.text = "${CountFormatter.format(topic.subscribersCount)}人加入"
    }

    override fun createTasks(): List<((() -> Unit) -> Unit)> {
        return listOf(
                {
                    // The border is 0.5dp truncated to whole pixels by Anko's dip: 1 at density
                    // 2.0 and 0 at density 1.0.
                    onFinish ->
                    GlideRequests.with(ivTopic.context)
                            .asBitmap()
                            .load(topic.preferMiddleUrl())
                            .transform(
                                    BlurTransform(
                                            ivTopic.context,
                                            borderWidth = ivTopic.context.dip(0.5f),
                                            borderColor = ivTopic.context.color(R.color.white_ar60)))
                            .listener(IllustrationRequestListener(onFinish))
                            .centerCrop()
                            .into(ivTopic)
                },
                {
                    // This task uses preferOriginalUrl while the icon task uses preferMiddleUrl,
                    // so the two tasks can fetch different files for the same topic and finish at
                    // different times.
                    onFinish ->
                    GlideRequests.with(ivBg.context)
                            .asBitmap()
                            .load(topic.preferOriginalUrl())
                            .listener(IllustrationRequestListener(onFinish))
                            .centerCrop()
                            .circleCrop()
                            .into(ivBg)
                }
        )
    }
}
