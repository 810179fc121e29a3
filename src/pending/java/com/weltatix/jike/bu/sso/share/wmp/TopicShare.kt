/*
 * Builds a share card for a topic, with the Topic itself as the share info and a fixed invitation
 * line as the title. Two loaders fill the card. The first draws the topic's middle-size picture
 * into the icon with rounded corners and a thin grey border. The second draws the original-size
 * picture as a background cropped to the center. bindData writes the topic name, intro and
 * subscriber count.
 */
package com.weltatix.jike.bu.sso.share.wmp

import android.widget.ImageView
import android.widget.TextView
import butterknife.BindView
import com.weltatix.jike.R
import com.weltatix.jike.R2
import com.weltatix.jike.data.client.share.ShareInfo
import com.weltatix.jike.library.data.server.meta.topic.Topic
import com.weltatix.jike.glide.request.GlideRequests
import com.weltatix.jike.util.CountFormatter
import com.weltatix.jike.widget.transform.CornerRadiusTransform
import io.belvinor.android.sdk.ktx.res.color
import io.belvinor.android.sdk.ktx.res.dp

class TopicShare(private val topic: Topic) : BaseShare(R.layout.sso_wmp_share_topic) {
    @BindView(R2.id.iv_bg)
    lateinit var ivBg: ImageView
    @BindView(R2.id.iv_topic)
    lateinit var ivTopic: ImageView
    @BindView(R2.id.tv_title)
    lateinit var tvTitle: TextView
    @BindView(R2.id.tv_description)
    lateinit var tvDescription: TextView
    @BindView(R2.id.tv_subscribed_count)
    lateinit var tvSubscribedCount: TextView

    init {
        setup()
    }

    override val title: String
        get() = "推荐加入圈子\uD83D\uDC47"
    override val shareInfo: ShareInfo
        get() = topic

    override fun createImageLoaders(): List<(() -> Unit) -> Unit> {
        // The icon loader comes first and the background second. Each lambda gets its own
        // completion callback and hands it to ImageLoadListener, so each image reports on its own.
        return mutableListOf(
                {
                    GlideRequests.with(ivTopic)
                            .asBitmap()
                            .load(topic.preferMiddleUrl())
                            .transform(CornerRadiusTransform(ivTopic.context, borderWidth = ivTopic.context.dp(0.5f), borderColor = ivTopic.context.color(R.color.color_grey)))
                            .listener(ImageLoadListener { it() })
                            .dontAnimate()
                            .into(ivTopic)
                },
                {
                    GlideRequests.with(ivBg)
                            .asBitmap()
                            .load(topic.preferOriginalUrl())
                            .listener(ImageLoadListener {  it()
                            })
                            .dontAnimate()
                            .centerCrop()
                            .into(ivBg)
                }
        )
    }

    override fun bindData() {
        tvTitle.text = topic.content
        tvDescription.text = topic.intro()
        // The count goes through CountFormatter and is followed by a fixed suffix, so the raw
        // subscribersCount is never shown directly.
        tvSubscribedCount.text = "${CountFormatter.format(topic.subscribersCount)}人加入"
    }

}
