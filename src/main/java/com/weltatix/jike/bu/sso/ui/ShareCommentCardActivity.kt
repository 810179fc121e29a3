/*
 * Builds a shareable card image for a comment. The comment comes from the intent; the message it
 * points at is then fetched to fill a preview block (image, title, topic). After that the
 * comment's own author, text, replied-to comment and pictures are bound. When the request emits or
 * fails, the comment is bound and a one-shot layout listener pushes the comment block down to
 * center it vertically, and only then shows it. The layout, crop and card views, sizes and share
 * container are handed to the ShareWithPicCardActivity base through overrides.
 */
package com.weltatix.jike.bu.sso.ui

import android.content.Intent
import android.graphics.Bitmap
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import com.weltatix.jike.library.widget.view.CropImageView
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import app.api.ResourceApi
import avatar.AvatarLoader
import ui.binding.ProfileBinding
import com.ralrero.jike.proto.PageName
import com.weltatix.jike.R
import com.weltatix.jike.library.data.server.meta.type.message.Comment
import com.weltatix.jike.library.data.server.meta.type.message.UgcMessage
import com.weltatix.jike.util.TextFormatter
import app.calvezo.config.ReleaseTaskHolder
import app.delegate.createLazy
import app.feed2.PresentingItem
import app.image2.ImageLoader
import com.bumptech.glide.load.Transformation
import app.rxlifecycle.bindObservable
import app.shape.ShapeBackgrounds
import app.sharecard.ShareCardAnimViewContainer
import app.theme.dipToPx
import transform.ColorOverlayTransform
import transform.RoundedCornersTransformation
import app.util.StringResUtils
import app.util.ViewBinder
import view.takeIfVisible

class ShareCommentCardActivity : ShareWithPicCardActivity() {

    /**
     * Assigned only in isValidIntent; initViews reads comment.targetId, so any read before
     * isValidIntent throws UninitializedPropertyAccessException.
     */
    private lateinit var comment: Comment

    /**
     * Binds against the first child of android.R.id.content, the inflated layout root, so the
     * first access must come after the content view is set; before that contentView is null and
     * the !! throws.
     */
    private val binding: ProfileBinding by createLazy {
        val root = this.findViewById<View>(android.R.id.content) as? ViewGroup
        val contentView = root?.getChildAt(0)
        ViewBinder.bind(ProfileBinding::class.java, contentView!!)
    }

    override fun getPageName() = PageName.SHARE_COMMENT_CARD

    override fun getLayoutResId() = R.layout.activity_share_comment_card

    override val cropImageView: CropImageView get() = binding.actionBinding.cropImage

    override val cardImageView: ImageView get() = binding.fifthImage

    override fun getHorizontalPadding(): Int = dipToPx(33)

    override val cardSize: Int get() = StringResUtils.getColorById(R.dimen.share_comment_card_screen_image_size)

    override fun getPlaceholder() = RoundedCornersTransformation(activity)

    /**
     * Always returns true; a missing "comment" extra throws a NullPointerException from the !!
     * rather than returning false.
     */
    override fun isValidIntent(intent: Intent): Boolean {
        comment = intent.getParcelableExtra("comment")!!
        return true
    }

    override fun setupToolbar(toolbar: Toolbar) {
        super.setupToolbar(toolbar)
        toolbar.title = "分享评论卡片"
    }

    override fun initViews() {
        super.initViews()

        // Hidden until adjustContentMargin has centered it, so the content never visibly jumps. If
        // the message request emits nothing, bindComment and the listener are never
        // reached and the content stays invisible.
        binding.actionBinding.root.visibility = View.INVISIBLE

        // 背景
        ShapeBackgrounds.fillBuilderWithColor(R.color.colorSea)
                .withShadowRadius(15f)
                .applyTo(binding.linearSection)
        ShapeBackgrounds.newElevationBuilder()
                .withOutlineRadius(15f)
                .applyTo(binding.linearSection)
        // 加载消息
        val bindCommentAndListener = {
            bindComment()
            cardLayoutListener()
        }
        // Loads the message by the comment's targetId and targetType. A null item skips only
        // bindMessage, and an error goes to the subscribe handler, which still binds the comment
        // without a message preview.
        ResourceApi.getMessage(comment.targetId, comment.targetType)
                .doOnNext { message ->
                    message?.let { bindMessage(it) }
                    bindCommentAndListener()
                }
                .bindObservable(activity)
                .subscribe({ }, { bindCommentAndListener() })
    }

    override val cardView: View get() = binding.sectionThree

    /**
     * let names this activity as activity, giving the share container the scroll container,
     * sectionTwo, the header root and frameContainer.
     */
    override fun createShareController() = let { activity ->
        ShareCardAnimViewContainer(activity.binding.scrollContainer, activity.binding.sectionTwo, activity.binding.headerBinding.root, activity.binding.frameContainer)
    }

    /**
     * Returns the already-parcelled comment as the item, with no loading.
     */
    override suspend fun loadContent(): PresentingItem = comment

    /**
     * Chooses one preview source in the order audio, video, picture, link. Example: a GIF picture
     * with content "hi" gives the thumbnail URL and the ic_thumb_gif placeholder, and the title
     * becomes "hi". A non-GIF picture sets placeholder to 0, so neither placeholder nor overlay is
     * drawn.
     */
    private fun bindMessage(message: UgcMessage) = binding.run {
        sectionOne.visibility = View.VISIBLE
        var image: String? = ""
        var title = ""
        var placeholder = R.drawable.ic_thumb_pic
        when {
            message.hasAudioLink() -> {
                image = message.audio!!.thumbnailPicUrl()
                title = message.audio!!.title
            }
            message.hasVideo() -> {
                // An original video supplies its own picture; otherwise the linked video's picture
                // is used.
                image = if (message.hasOriginalVideo()) {
                    message.video?.picUrl()
                } else {
                    message.linkInfo.video.picUrl()
                }
                title = "分享视频"
            }
            message.hasPic() -> {
                val picture = message.pictures[0]
                image = picture.preferThumbnailUrl()
                placeholder = if (picture.isGif) R.drawable.ic_thumb_gif else 0
                title = "分享图片"
            }
            message.hasLinkInfo() -> {
                image = message.linkInfo.pictureUrl
                title = message.linkInfo.title
                placeholder = 0
            }
            else -> placeholder = 0
        }

        // Text content overrides the type-based title; if the title stays empty, subtitleText
        // keeps whatever text it already had.
        if (message.hasContent()) {
            title = message.content
        }
        if (title.isNotEmpty()) {
            subtitleText.text = title
        }
        val topic = if (message.hasTopic()) message.topic.content else ""
        setTopic(topic)

        bindImage(image, placeholder)
    }

    private fun setTopic(topic: String) {
        // Only when takeIfVisible returns the view for a non-empty topic is the topic text set and
        // the subtitle top-aligned.
        binding.titleText.takeIfVisible {
            topic.isNotEmpty()
        }?.let { textView ->
            binding.subtitleText.gravity = Gravity.TOP
            textView.text = topic
        }
    }

    private fun bindImage(image: String?, placeholder: Int) = binding.run {
        frameSection.takeIfVisible {
            image.orEmpty().isNotEmpty()
        }?.let {
            val transforms = arrayListOf<Transformation<Bitmap>>(
                    RoundedCornersTransformation(activity)
            )
            val request = ImageLoader.forContext(this@ShareCommentCardActivity)
                    .asBitmap()
                    .load(image)
            // Resource ids are positive, so 0 means no placeholder. With one, fourthImage shows
            // the icon and the bitmap gets a mask overlay after the rounded corners.
            if (placeholder > 0) {
                fourthImage.setImageResource(placeholder)
                transforms += ColorOverlayTransform(activity, R.color.colorImagePlaceholderMask)
            }
            // The transforms must be set before into, which starts the load into thirdImage.
            request.transforms(*transforms.toTypedArray())
            request.into(thirdImage)
        }
    }

    private fun bindComment() = binding.run {
        actionBinding.run {
            // 作者信息
            val author = comment.user
            AvatarLoader.load(author, avatarView, ReleaseTaskHolder.instance)
            bodyText.text = comment.screenName()

            // 文字
            TextFormatter.ellipsize(comment.textContent, 200, 200).let { text ->
                titleText.takeIfVisible {
                    text.isNotEmpty()
                }?.let {
                    val textSize = StringResUtils.getColorById(R.dimen.share_comment_text_size)
                    // Short text is drawn at double size: with a 30px dimension, a 20-character
                    // text gets 60px, while 35 characters or more stays at 30px.
                    titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, (if (text.length < 35) textSize * 2 else textSize).toFloat())
                    titleText.text = text
                }
            }

            // 被回复评论
            container.takeIfVisible { comment.replyToComment != null }?.let {
                subtitleText.text = comment.replyToComment?.content
            }

            // 图片
            bindPictures()
        }
    }

    private fun bindPictures() = binding.actionBinding.run {
        if (comment.hasPic()) {
            cropImage.visibility = View.VISIBLE
            // Shows the crop image and passes the comment's pictures to the base class's picture
            // setup.
            setupPictures(comment.pictures, null, 0)
        }
    }

    private fun cardLayoutListener() {
        cardView.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                // Removing the listener on the first layout keeps the margins from growing on
                // every later relayout, including the one requestLayout triggers. Posting runs the
                // adjustment after the current pass, when measured heights are set.
                cardView.removeOnLayoutChangeListener(this)
                cardView.post {
                    adjustContentMargin(this@ShareCommentCardActivity)
                }
            }
        })
    }

    /**
     * 评论卡片内容可能偏上，需要调整到中部
     */
    private fun adjustContentMargin(activity: ShareCommentCardActivity) {
        // Example: container 1600px and card 1200px give 400px, so the top and bottom margins each
        // grow by 200. An odd 401 also adds 200 each, because of integer division.
        val spaceHeight = activity.binding.scrollContainer.measuredHeight - activity.cardView.measuredHeight
        if (spaceHeight > 0) {
            val actionLayoutParams = activity.binding.actionBinding.root.layoutParams as ViewGroup.MarginLayoutParams
            actionLayoutParams.topMargin += (spaceHeight / 2)
            actionLayoutParams.bottomMargin += (spaceHeight / 2)
            activity.binding.actionBinding.root.requestLayout()
        }
        // Runs even when the card fills the container and the margins stay unchanged, so the
        // content is always revealed once the listener fires.
        activity.binding.actionBinding.root.visibility = View.VISIBLE
    }
}
