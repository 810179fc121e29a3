/*
 * Builds a share card for one live room. isValidIntent takes the LiveRoom from the "data" extra
 * and accepts the intent only when that extra is present. It also reads an optional event bundle.
 * initViews fills the card from the room: a background from the room picture, a shadowed QR code
 * panel, avatars, the hint text, a rounded cover, the title and the user name. The overrides at
 * the end give ShareCardActivity the views for its animation controller, the QR image view, the
 * snapshot view, the card size and the content to share.
 */
package com.weltatix.jike.bu.live

import ak.ShareLiveCardBinding
import android.widget.ImageView
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import bt.DensityUtils
import com.ralrero.jike.proto.ContentType
import com.ralrero.jike.proto.PageName
import com.weltatix.jike.R
import com.weltatix.jike.bu.main.ui.topicdetail.CropTransformation
import com.weltatix.jike.bu.sso.ui.ShareCardActivity
import com.weltatix.jike.library.data.server.meta.live.LiveRoom
import transform.RoundedCornersTransformation
import slicetext.TextSlice
import app.image2.ImageLoader
import app.page.ContentInfo
import app.shape.ShapeBackgrounds
import app.sharecard.ShareCardAnimViewContainer
import app.util.ViewBinder
import avatar.AvatarLoader
import avatar.AvatarOptions

class ShareLiveCardActivity : ShareCardActivity() {

    private lateinit var liveRoom: LiveRoom
    /**
     * Read from the intent but not used elsewhere in this class.
     */
    private var shareEventBundle: Bundle? = null
    private val binding by lazy {
        val roo = findViewById<View>(android.R.id.content) as? ViewGroup
        val dataRoot = roo?.getChildAt(0)
        // Binds to the first child of the content frame. The !! throws if nothing has been placed
        // there yet, so the first access must come after the content view is set.
        ViewBinder.bind(ShareLiveCardBinding::class.java, dataRoot!!)
    }

    override fun getPageName() = PageName.SHARE_LIVE_CARD

    override fun getPageContext() = ContentInfo.create(liveRoom.id, ContentType.LIVE)

    override fun getLayoutResId() = R.layout.share_live_card

    override fun isValidIntent(intent: Intent): Boolean {
        // This local shadows the field, so the field is assigned only when the extra is present.
        val liveRoom = intent.getParcelableExtra<LiveRoom?>("data")
        liveRoom?.let {
            this.liveRoom = it
        }
        shareEventBundle = intent.getBundleExtra("share_event_bundle")
        // A false result leaves the lateinit liveRoom unset. Nothing that reads liveRoom, such as
        // getPageContext or initViews, may run after that.
        return liveRoom != null
    }

    override fun setupToolbar(toolbar: Toolbar) {
        super.setupToolbar(toolbar)
        toolbar.title = "分享直播间"
    }

    override fun initViews() {
        super.initViews()
        // livePicture may be null, and in that case both image loads receive a null URL.
        val roomPicture = liveRoom.livePicture
        ImageLoader.forContext(this)
            .load(roomPicture?.picUrl)
            .transform(CropTransformation(20))
            .into(binding.ivProfileBackground)
        ShapeBackgrounds.fillBuilderWithColor(2131100401)
            .withShadowRadius(8f)
            .applyTo(binding.layQrCode)

        // Avatar options: no border, with verification hidden.
        AvatarLoader.load(liveRoom.user, binding.ivAvatar, AvatarOptions(showBadge = false, showBorder = false))
        // The hint is made of two slices: the user's screen name with an @ in front, then fixed
        // text.
        binding.tvShareHint.setSlices(
            listOf(
                TextSlice("@${liveRoom.user.screenName()}"),
                TextSlice(" 正在即刻直播")
            )
        )
        ImageLoader.forContext(this)
            .load(roomPicture?.picUrl)
            .transform(RoundedCornersTransformation(this, DensityUtils.dpToPx(this, 3.5f)))
            .into(binding.liveCover)
        binding.liveTitle.text = liveRoom.title
        AvatarLoader.load(liveRoom.user, binding.liveUserAvatar)
        binding.liveUserName.text = liveRoom.user.screenName()
    }

    override fun createShareController() =
        ShareCardAnimViewContainer(binding.scrollView, binding.layContainer, binding.appbar.root, binding.layBottomMenu)

    override val cardImageView: ImageView get() = binding.ivQrCode

    override val cardView: View get() = binding.laySnapshot

    /**
     * The card is 64 dp in pixels, for example 192 px at 3x density.
     */
    override val cardSize: Int get() = DensityUtils.dpToPx(this, 64)

    /**
     * Returns the room already taken from the intent, so no network request happens here.
     */
    override suspend fun loadContent() = liveRoom
}
