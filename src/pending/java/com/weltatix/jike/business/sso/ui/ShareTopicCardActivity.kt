/*
 * Builds and shares an image card for a topic. parseIntent stores the topic and an optional
 * share-event bundle, and bindCardContent fills the card's views from that topic before calling
 * onReadyForSave. The topic is shared state: bindCardContent checks it for null, but getShareUrl
 * and onImagesSaved dereference it with !!, so they need parseIntent to have found a "topic"
 * extra. Sharing the saved images goes through the TopicCardHelper made by createShareHelper.
 */
package com.weltatix.jike.business.sso.ui

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import butterknife.BindView
import com.weltatix.jike.R
import com.weltatix.jike.business.main.ui.topicdetail.CornerTransform
import com.weltatix.jike.business.sso.share.helper.AbsHelper
import com.weltatix.jike.business.sso.share.helper.card.CardHelper
import com.weltatix.jike.business.sso.share.helper.card.TopicCardHelper
import com.weltatix.jike.core.util.ResourceUtils
import com.weltatix.jike.data.client.BaseDataModel
import com.weltatix.jike.library.data.server.meta.topic.Topic
import com.weltatix.jike.glide.request.GlideRequests
import com.weltatix.jike.ktx.common.getColorRes
import com.weltatix.jike.ktx.common.viewIf
import com.weltatix.jike.ui.avatar.AvatarLoader2
import com.weltatix.jike.ui.avatar.AvatarOptions
import com.weltatix.jike.util.CountFormatter
import com.weltatix.jike.view.widget.AvatarStackLayout
import com.weltatix.jike.widget.transform.BlurTransform
import com.weltatix.jike.widget.transform.RoundCornerOption
import org.jetbrains.anko.b_2

class ShareTopicCardActivity : ShareCardActivity() {

    @BindView(R.id.ivBackground)
    lateinit var ivBackground: ImageView
    @BindView(R.id.ivTopicPic)
    lateinit var ivTopicPic: ImageView
    @BindView(R.id.ivNoFollow)
    lateinit var ivNoFollow: ImageView
    @BindView(R.id.tvTopicName)
    lateinit var tvTopicName: TextView
    @BindView(R.id.tvTopicDescription)
    lateinit var tvTopicDescription: TextView
    @BindView(R.id.tvScreenName)
    lateinit var tvScreenName: TextView
    @BindView(R.id.tvTopicSubscribeCount)
    lateinit var tvTopicSubscribeCount: TextView
    @BindView(R.id.layAvatar)
    lateinit var layAvatar: AvatarStackLayout

    /**
     * Assigned only in parseIntent, and stays null when the intent has no "topic" extra.
     */
    private var topic: Topic? = null
    /**
     * Never read here except in onImagesSaved, which passes it to shareImage as is, null included.
     */
    private var shareEventBundle: Bundle? = null

    /**
     * Always reports success, even without a "topic" extra; getShareUrl and onImagesSaved then
     * assume topic was set.
     */
    override fun parseIntent(intent: Intent): Boolean {
        // getParcelableExtra returns null when the extra is missing, which leaves topic null.
        topic = intent.getParcelableExtra("topic")
        shareEventBundle = intent.getBundleExtra("share_event_bundle")
        return true
    }

    override fun setupToolbar(toolbar: Toolbar) {
        super.setupToolbar(toolbar)
        toolbar.title = "分享圈子卡片"
    }

    @SuppressLint("SetTextI18n")
    override fun bindCardContent() {
        super.bindCardContent()
        // Local copy so the null check smart-casts; the property itself is a mutable var.
        val topic = topic
        if (topic != null) {
            // The topic picture is drawn with a white border whose width comes from the value 3f
            // passed through b_2.a.
            AvatarLoader2(topic)
                    .borderColor(getColorRes(R.color.white))
                    .borderWidth(b_2.a(this, 3f))
                    .load(ivTopicPic)
            tvTopicName.text = topic.content
            val briefIntro = topic.briefIntro
            // The condition is false for both a null and an empty intro, and the text is set only
            // when viewIf returns a non-null view.
            tvTopicDescription.viewIf { !briefIntro.isNullOrEmpty() }?.text = briefIntro
            // Loads the topic's middle-size image as the card background and applies the corner
            // transform first, then the top-corner blur.
            GlideRequests.with(activity)
                    .load(topic.preferMiddleUrl())
                    .transform(CornerTransform(b_2.a(this, 5)), BlurTransform(activity, b_2.a(this, 17).toFloat(), RoundCornerOption.TOP_CORNER_OPTION))
                    .into(ivBackground)

            val involvedUsers = topic.involvedUsers?.users
            // The subscriber count and avatar row need both a positive count and at least one
            // involved user; otherwise only the no-follow badge shows.
            if (topic.subscribersCount <= 0 || involvedUsers == null || involvedUsers.isEmpty()) {
                ivNoFollow.visibility = View.VISIBLE
                tvTopicSubscribeCount.visibility = View.GONE
                layAvatar.visibility = View.GONE
            } else {
                ivNoFollow.visibility = View.GONE
                tvTopicSubscribeCount.visibility = View.VISIBLE
                layAvatar.visibility = View.VISIBLE
                // A space separates the formatted count from the topic's own suffix text.
                tvTopicSubscribeCount.text = "${CountFormatter.format(topic.subscribersCount)} ${topic.subscribersTextSuffix}"
                // One options object is built and shared by every avatar in the stack.
                val options = AvatarOptions.builder().bigV(false).marque(false).borderColor(R.color.white).borderWidth(b_2.a(this, 1.5f)).build()
                // 最多展示 8 个头像
                topic.involvedUsers?.users?.take(8)?.let {
                    layAvatar.setUsers(it, options)
                }
            }
            // The maintainer is read only when hasMaintainer() is true; otherwise the creator line
            // stays hidden.
            tvScreenName.viewIf { topic.hasMaintainer() }?.text =
                    "由 ${CountFormatter.ellipsisMiddle(topic.maintainer.screenName(), 7, 7)} 创建"
        }
        // Runs whether or not topic is set, so saving is enabled either way.
        onReadyForSave()
    }

    /**
     * The QR code size comes from a dimension resource, not from a value computed here.
     */
    override fun getQrSize() = ResourceUtils.dimen(R.dimen.topic_share_card_qr_size)
    override fun getLayoutId() = R.layout.activity_topic_share_card

    override fun getShareUrl(): String {
        // Throws NullPointerException when the intent had no topic, because of the !! on topic.
        return AbsHelper.buildTopicShareLink(topic!!, "TopicCard")
    }

    override fun createShareHelper(): CardHelper<out BaseDataModel> = TopicCardHelper(activity)
    override fun onImagesSaved(shareType: Int, compressedImgUrl: String, originalImgUrl: String) {
        // Holds because createShareHelper always returns a TopicCardHelper.
        val shareHelper = getShareHelper() as TopicCardHelper
        // topic!! fails the same way as in getShareUrl when no topic was parsed.
        shareHelper.shareImage(shareType, topic!!, shareEventBundle, compressedImgUrl, originalImgUrl)
    }

    override fun saveAndShare(share: Boolean) {
        // The share flag is ignored. The call always passes the weibo platform string to
        // saveAndNotify and hands a block that calls finish to the result's e method.
        saveAndNotify(R.string.platform_weibo).e {
            finish()
        }
    }
}
