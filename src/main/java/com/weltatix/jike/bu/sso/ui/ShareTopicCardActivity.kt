/*
 * Fills a share card for one topic taken from the launching intent and passes the finished card to
 * the base class. isValidIntent must run before initViews, because it sets the topic that every
 * view step reads; loadContent returns that same topic. Views come from a binding built lazily
 * over the content view's first child, so the layout must already be set before any view getter or
 * createShareController runs. initViews fills the picture, name, intro, background, subscriber row
 * and creator line, then calls onCardImageReady.
 */
package com.weltatix.jike.bu.sso.ui

import android.annotation.SuppressLint
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import avatar.AvatarBorder
import avatar.AvatarOptions
import com.ralrero.jike.proto.PageName
import com.weltatix.jike.R
import com.weltatix.jike.bu.main.ui.topicdetail.CropTransformation
import com.weltatix.jike.library.data.server.meta.topic.Topic
import com.weltatix.jike.library.widget.view.AvatarStackLayout
import com.weltatix.jike.util.TextFormatter
import ui.binding.ProfilePageBinding
import app.delegate.unsafeLazy
import app.feed2.PresentingItem
import app.image2.ImageLoader
import app.sharecard.ShareCardAnimViewContainer
import app.theme.dipFloatToPx
import app.theme.dipToPx
import app.theme.getColor
import topic.image.TopicImageLoader
import transform.CornerFlags
import transform.RoundedCornersTransformation
import app.util.ViewBinder
import view.takeIfVisible

class ShareTopicCardActivity : ShareCardActivity() {

    /**
     * Assigned only in isValidIntent; because it is lateinit, reading it before then throws.
     */
    private lateinit var topic: Topic

    // Binds the first child of the activity's content view
    private val binding: ProfilePageBinding by unsafeLazy {
        // The non-null assertion throws if the content view has no child yet, so the binding must
        // not be touched before the layout is inflated.
        ViewBinder.bind(
                ProfilePageBinding::class.java,
                (findViewById<View>(android.R.id.content) as? ViewGroup)?.getChildAt(0)!!
        )
    }
    /**
     * These getters give the generic binding fields their roles on this card, and each access goes
     * through the lazy binding.
     */
    private val backgroundView: ImageView get() = binding.iconA
    private val noFollowView: ImageView get() = binding.iconC
    private val topicPicView: ImageView get() = binding.iconE
    private val avatarLayout: AvatarStackLayout get() = binding.avatarStack
    private val screenNameView: TextView get() = binding.likeText
    private val descriptionView: TextView get() = binding.shareText
    private val topicNameView: TextView get() = binding.subtitleText
    private val subscribeCountView: TextView get() = binding.titleText

    override fun getPageName(): PageName = PageName.SHARE_TOPIC_CARD

    override suspend fun loadContent(): PresentingItem = topic

    @SuppressLint("SetTextI18n")
    override fun initViews() {
        super.initViews()
        TopicImageLoader(topic)
                .setColor(getColor(this, R.color.jike_brand))
                .setRadius(dipFloatToPx(this, 3f).toInt())
                .load(topicPicView)
        topicNameView.text = topic.content
        val briefIntro = topic.intro()
        // The intro text is written only when takeIfVisible returns the view, which depends on the
        // intro being non-empty.
        descriptionView.takeIfVisible { briefIntro.isNotEmpty() }?.text = briefIntro

        ImageLoader.forContext(activity)
                .load(topic.preferMiddleUrl())
                .transform(CropTransformation(dipToPx(this, 5)),
                        RoundedCornersTransformation(activity, dipToPx(this, 17).toFloat(), CornerFlags.TOP))
                .into(backgroundView)
        // The avatar row appears only when the count is positive and the user list is non-empty.
        // Both other cases show the no-follow image instead, so the two else branches must stay in
        // step.
        if (topic.subscribersCount > 0) {
            val involvedUsers = topic.involvedUsers
            val users = involvedUsers?.users
            if (involvedUsers != null && users?.isNotEmpty() == true) {
                noFollowView.visibility = View.GONE
                subscribeCountView.visibility = View.VISIBLE
                avatarLayout.visibility = View.VISIBLE

                // The text is the compact-formatted count, then a space, then the topic's own
                // suffix.
                subscribeCountView.text = "${TextFormatter.formatCompactLong(topic.subscribersCount)} ${topic.subscribersTextSuffix}"
                val avatarBorder = AvatarBorder(getColor(this, R.color.jike_brand), 1.5f)
                val avatarOptions = AvatarOptions(false, border = avatarBorder)

                // At most eight avatars are shown. With twelve users, for example, only the first
                // eight are passed.
                users?.take(8)?.let {
                    avatarLayout.setUsers(it, avatarOptions)
                }
            } else {
                noFollowView.visibility = View.VISIBLE
                subscribeCountView.visibility = View.GONE
                avatarLayout.visibility = View.GONE
            }
        } else {
            noFollowView.visibility = View.VISIBLE
            subscribeCountView.visibility = View.GONE
            avatarLayout.visibility = View.GONE
        }
        // The text reads "created by" around the ellipsized maintainer name. Because of the safe
        // call, maintainer is read only when takeIfVisible returns the view, which depends on
        // hasMaintainer.
        screenNameView.takeIfVisible { topic.hasMaintainer() }?.text = "由 ${TextFormatter.ellipsize(topic.maintainer.screenName(), 7, 7)} 创建"
        // This is called last, so the base class is signalled only after every field above has
        // been set.
        onCardImageReady()
    }

    override fun createShareController(): ShareCardAnimViewContainer {
        return ShareCardAnimViewContainer(binding.scrollView, binding.infoRow, binding.header.root, binding.frame)
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_share_topic_card
    }

    override fun setupToolbar(toolbar: Toolbar) {
        super.setupToolbar(toolbar)
        toolbar.title = "分享圈子卡片"
    }

    override fun isValidIntent(intent: Intent): Boolean {
        // A missing "topic" extra throws here rather than returning false, since this method
        // always returns true.
        topic = intent.getParcelableExtra<Topic>("topic")!!
        return true
    }

    override val cardImageView: ImageView get() {
        return binding.iconD
    }

    override val cardView: View get() {
        return binding.bottomRow
    }

    override val cardSize: Int get() {
        // The card size is in pixels, because the dimension resource is converted with
        // getDimensionPixelSize.
        return resources.getDimensionPixelSize(R.dimen.topic_share_card_size)
    }
}
