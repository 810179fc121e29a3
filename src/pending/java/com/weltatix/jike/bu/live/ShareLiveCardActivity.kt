package com.weltatix.jike.bu.live

import ak.ShareLiveCardBinding
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import bt.DensityUtils
import com.ralrero.jike.proto.ContentType
import com.ralrero.jike.proto.PageName
import com.weltatix.jike.bu.main.ui.topicdetail.BlurTransform
import com.weltatix.jike.bu.sso.ui.ShareCardActivity
import com.weltatix.jike.library.data.server.meta.live.LiveRoom
import transform.RoundedCornersTransformation
import slicetext.TextSlice
import hm.LayoutBinder
import kn.ViewBackgroundBuilder
import ml.TrackContent
import rg.ShareCardViews
import xk.ImageLoader
import ym.AvatarDisplayOptions
import ym.AvatarLoader
import ym.AvatarShapeOptions

class ShareLiveCardActivity : ShareCardActivity() {

    private lateinit var liveRoom: LiveRoom
    private var shareEventBundle: Bundle? = null
    private val binding by lazy {
        val roo = findViewById<View>(android.R.id.content) as? ViewGroup
        val dataRoot = roo?.getChildAt(0)
        // Binds to the first child of the content view, so it must be used only after the layout
        // is set. It throws if that child is missing.
        LayoutBinder.bind(ShareLiveCardBinding::class.java, dataRoot!!)
    }

    override fun trackPageName() = PageName.SHARE_LIVE_CARD

    override fun trackContent() = TrackContent.create(liveRoom.id, ContentType.LIVE)

    override fun layoutResId() = 2131558469

    override fun parseIntent(intent: Intent): Boolean {
        val liveRoom = intent.getParcelableExtra<LiveRoom?>("data")
        liveRoom?.let {
            this.liveRoom = it
        }
        // This bundle is optional and stays null when the intent does not carry it.
        shareEventBundle = intent.getBundleExtra("share_event_bundle")
        // A false result leaves the lateinit liveRoom unset. Nothing that reads liveRoom, such as
        // trackContent or initViews, may run after that.
        return liveRoom != null
    }

    override fun setupToolbar(toolbar: Toolbar) {
        super.setupToolbar(toolbar)
        toolbar.title = "分享直播间"
    }

    override fun initViews() {
        super.initViews()
        val roomPicture = liveRoom.livePicture
        // The room picture is loaded twice: blurred here for the background, and with rounded
        // corners for the cover below. A room without a picture passes a null URL.
        ImageLoader.get(this)
            .load(roomPicture?.picUrl)
            .transform(BlurTransform(20))
            .into(binding.ivProfileBackground)
        ViewBackgroundBuilder.withColor(2131100401)
            .cornerRadius(8f)
            .applyTo(binding.layQrCode)

        // Avatar options: no border and a badge shown, with verification hidden in the display
        // options below.
        val shapeOptions = AvatarShapeOptions(12, 2, 8, showBorder = false, showBadge = true)
        val avatarDisplayOptions = AvatarDisplayOptions(false, showVerify = false, shapeOptions = shapeOptions)
        AvatarLoader.load(liveRoom.user, binding.ivAvatar, avatarDisplayOptions)
        binding.tvShareHint.setSlices(
            listOf(
                TextSlice("@${liveRoom.user.screenName()}"),
                TextSlice(" 正在即刻直播", bold = false)
            )
        )
        ImageLoader.get(this)
            .load(roomPicture?.picUrl)
            .transform(RoundedCornersTransformation(this, cornerSize = DensityUtils.dpToPxFloat(this, 3.5f)))
            .into(binding.liveCover)
        binding.liveTitle.text = liveRoom.title
        AvatarLoader.loadSmall(liveRoom.user, binding.liveUserAvatar)
        binding.liveUserName.text = liveRoom.user.screenName()
    }

    override fun shareCardViews() =
        ShareCardViews(binding.scrollView, binding.layContainer, binding.appbar.root, binding.layBottomMenu)

    override fun qrCodeView() = binding.ivQrCode

    override fun snapshotView() = binding.laySnapshot

    override fun qrCodeSize() = DensityUtils.dpToPx(this, 64)

    override suspend fun loadShareObject() = liveRoom
}
