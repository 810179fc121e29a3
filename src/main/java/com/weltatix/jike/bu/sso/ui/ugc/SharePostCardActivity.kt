/*
 * Shows a share card built from the UgcMessage passed in the launching intent. isValidIntent
 * stores the message before initViews runs, because initViews creates the content holders and then
 * binds the header and message through them. bindMessage tries the picture holder, then the
 * multimedia holder, then the refer or plain holder, stopping at the first that binds. The
 * holders' media callbacks feed setupPictures. cropImageView and cardSize choose the image view
 * and QR code size from the message type and the measured card height.
 */
package com.weltatix.jike.bu.sso.ui.ugc

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.Toolbar
import app.core.JikeRouter
import app.delegate.lazyValue
import app.feed.refer.MultimediaHolder
import app.feed.refer.PersonalShareHolder
import app.feed.refer.PictureHolder
import app.feed.refer.PlainContentHolder
import app.feed.refer.PoiHolder
import app.feed.refer.ReferViewHolder
import app.shape.ShapeBackgrounds
import app.sharecard.ShareCardAnimViewContainer
import app.theme.dipToPx
import app.util.ScreenMetrics
import app.util.StringResUtils
import com.ralrero.jike.proto.PageName
import com.weltatix.jike.R
import com.weltatix.jike.bu.sso.ui.ShareWithPicCardActivity
import com.weltatix.jike.library.data.server.meta.type.message.OriginalPost
import com.weltatix.jike.library.data.server.meta.type.message.Repost
import com.weltatix.jike.library.data.server.meta.type.message.UgcMessage
import com.weltatix.jike.library.widget.view.CropImageView

/**
 * 以当前动态作为内容创建分享卡片
 */
class SharePostCardActivity : ShareWithPicCardActivity() {

    /**
     * Resolved on first access, so it must not be read before the content view is set.
     */
    private val binding by lazyValue(BindingProvider(this))
    private val qrCodeBinding by lazyValue(QrCodeBindingProvider(this))
    private lateinit var ugcMessage: UgcMessage
    private lateinit var referViewHolder: ReferViewHolder
    private lateinit var poiHolder: PoiHolder
    private lateinit var multimediaHolder: MultimediaHolder
    private lateinit var pictureHolder: PictureHolder
    private lateinit var ugcHeaderHolder: PersonalShareHolder
    private lateinit var plainContentHolder: PlainContentHolder
    /**
     * Stays null when the intent carries no "share_event_bundle" extra.
     */
    private var shareEventBundle: Bundle? = null

    override fun getLayoutResId() = R.layout.activity_share_post_card

    override fun getPageName() = PageName.SHARE_POST_CARD

    override fun isValidIntent(intent: Intent): Boolean {
        // Throws if the intent lacks the message extra; otherwise the intent is always accepted.
        this.ugcMessage = JikeRouter.getUgcMessageExtra(intent)!!
        this.shareEventBundle = intent.getBundleExtra("share_event_bundle")
        return true
    }

    /**
     * Returns the message read from the intent, with no fetch.
     */
    override suspend fun loadContent() = ugcMessage

    override fun setupToolbar(toolbar: Toolbar) {
        super.setupToolbar(toolbar)
        toolbar.title = "\u5206\u4eab\u52a8\u6001\u5361\u7247"
    }

    override fun createShareController(): ShareCardAnimViewContainer {
        return ShareCardAnimViewContainer(binding.scrollView,
                binding.profileInfo,
                binding.header.root,
                binding.frame)
    }

    /**
     * The holders must be built before bindHeader and bindMessage, which use these lateinit
     * fields.
     */
    override fun initViews() {
        super.initViews()
        plainContentHolder = PlainContentHolder(binding)
        referViewHolder = ReferViewHolder(binding).apply {
            // Pictures from a referenced post are passed with no video URL and start index 0.
            setPictureListener {
                setupPictures(it, null, 0)
            }
        }
        poiHolder = PoiHolder(binding)
        multimediaHolder = MultimediaHolder(binding).apply {
            // A null picture list becomes empty, so setupPictures always receives a list.
            onMediaSelected = { pictures, videoUrl ->
                setupPictures(pictures.orEmpty(), videoUrl, 0)
            }
        }
        pictureHolder = PictureHolder(binding).apply {
            onPicturesSelected = { pictures, videoUrl ->
                setupPictures(pictures.orEmpty(), videoUrl, 0)
            }
        }
        this.ugcHeaderHolder = PersonalShareHolder(binding)
        // rounded corners for the content container
        ShapeBackgrounds.fillBuilderWithColor(2131100414).withShadowRadius(15f).applyTo(binding.tabsBar)
        ShapeBackgrounds.newElevationBuilder().withOutlineRadius(15f).applyTo(binding.tabsBar)
        bindHeader(ugcMessage)
        bindMessage(ugcMessage)
    }

    private fun bindHeader(ugcMessage: UgcMessage) {
        ugcHeaderHolder.bind(ugcMessage)
    }

    /**
     * The POI is bound in every case. For example, a text-only OriginalPost binds neither pictures
     * nor multimedia, so it calls onCardImageReady and, lacking link info, ends in
     * bindPlainContent.
     */
    private fun bindMessage(ugcMessage: UgcMessage) {
        poiHolder.bindPoi(ugcMessage)
        pictureHolder.bindPicContent(ugcMessage)
        if (pictureHolder.isBound) {
            return
        }
        multimediaHolder.bindMultimedia(ugcMessage)
        if (multimediaHolder.isBound) {
            return
        }

        // This reads as "not an OriginalPost, or an OriginalPost with neither picture nor video".
        if (ugcMessage !is OriginalPost || !ugcMessage.hasPic() && !ugcMessage.hasVideo()) {
            onCardImageReady()
        }
        // Reposts and link posts go to the refer holder; everything else is shown as plain
        // content.
        when (ugcMessage) {
            is Repost -> bindRefresh(ugcMessage)
            else -> {
                if (ugcMessage.hasLinkInfo()) {
                    bindRefresh(ugcMessage)
                    return
                }
                bindPlainContent(ugcMessage)
            }
        }

    }

    private fun bindPlainContent(ugcMessage: UgcMessage) {
        plainContentHolder.bindPlain(ugcMessage)
    }

    private fun bindRefresh(ugcMessage: UgcMessage) {
        this.referViewHolder.bind(ugcMessage)
    }

    override val cardView: View get() = binding.bottomBar

    override val cardImageView: ImageView get() = qrCodeBinding.iconView

    /**
     * An OriginalPost with pictures but no video or audio link crops the picture holder's image.
     * Other original posts use the multimedia image, and non-original posts use the referenced
     * picture.
     */
    override val cropImageView: CropImageView get() {
        return if (ugcMessage is OriginalPost) {
            if (ugcMessage.hasPic() && !ugcMessage.hasVideo() && !ugcMessage.hasAudioLink()) {
                pictureHolder.picImage
            } else multimediaHolder.picImage
        } else referViewHolder.referPicture
    }

    override fun getHorizontalPadding(): Int {
        // Original posts get 8dp converted to pixels; other posts read margin_middle.
        return if (ugcMessage is OriginalPost) dipToPx(8)
        else StringResUtils.getColorById(R.dimen.margin_middle)
    }

    /**
     * Each read has side effects: it measures the card and resizes the QR image view.
     */
    override val cardSize: Int get() {
        // measure the card at screen width to pick the QR code size
        cardView.measure(View.MeasureSpec.makeMeasureSpec(ScreenMetrics.screenWidth, View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        // For example, on a 1080 px wide screen the threshold is 2700 px, so a 3000 px tall card
        // gets story_size.
        val cardType = if (cardView.measuredHeight > ScreenMetrics.screenWidth * 2.5) R.dimen.story_size else R.dimen.post_card_size
        val dimensionPixelSize = StringResUtils.getColorById(cardType)
        val params = cardImageView.layoutParams
        params.width = dimensionPixelSize
        params.height = dimensionPixelSize
        // Square layout params are set here and requestLayout makes them take effect.
        cardImageView.requestLayout()
        return dimensionPixelSize
    }

}
