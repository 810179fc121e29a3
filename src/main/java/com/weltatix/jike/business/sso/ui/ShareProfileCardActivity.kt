/*
 * Builds a shareable profile card for one user. isValidIntent reads the username and must run
 * first, because initData and shareUrl depend on it. initData then fetches the profile, and
 * bindUser fills the card views and sizes its parts from the screen's width and height. The
 * fetched User is kept in currentUser until the base class reports saved images in onImagesSaved,
 * which passes it with the event bundle to ProfileCardHelper.
 */
package com.weltatix.jike.business.sso.ui

import android.content.Intent
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.RelativeSizeSpan
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.Toolbar

import butterknife.BindView

import com.weltatix.jike.R
import app.share7.ShareLinks
import com.weltatix.jike.business.sso.share.helper.card.CardHelper
import com.weltatix.jike.business.sso.share.helper.card.ProfileCardHelper
import app.rxlifecycle.bindObservable
import app.util.DateUtils2
import com.weltatix.jike.core.util.ScreenUtil
import com.weltatix.jike.core.util.ViewFinder
import com.weltatix.jike.library.data.client.TrackableItem
import com.weltatix.jike.library.data.server.meta.user.User
import com.weltatix.jike.glide.request.GlideApp
import com.weltatix.jike.global.GlobalImages
import com.weltatix.jike.global.Navigator
import com.weltatix.jike.global.AccountManager
import app.theme.color
import com.weltatix.jike.ktx.common.visibleIf
import app.api.AccountApi
import avatar.AvatarLoader
import avatar.AvatarOptions
import org.jetbrains.anko.dip
import com.weltatix.jike.widget.view.ViewStyler

import java.util.Locale

class ShareProfileCardActivity : ShareCardActivity() {
    @BindView(R.id.scrollView)
    lateinit var scrollView: View
    @BindView(R.id.layProfileInfo)
    lateinit var layProfileInfo: ViewGroup
    @BindView(R.id.layQrCode)
    lateinit var layQrCode: View
    @BindView(R.id.profileShareBottomBackground)
    lateinit var profileShareBottomBackground: View
    @BindView(R.id.ivDot)
    lateinit var ivDot: ImageView
    @BindView(R.id.ivAvatar)
    lateinit var ivAvatar: ImageView
    @BindView(R.id.tvName)
    lateinit var tvName: TextView
    @BindView(R.id.tvVerified)
    lateinit var tvVerified: TextView
    @BindView(R.id.tvSlogan)
    lateinit var tvSlogan: TextView
    @BindView(R.id.tvFollow)
    lateinit var tvFollow: TextView
    @BindView(R.id.tvFollower)
    lateinit var tvFollower: TextView
    @BindView(R.id.tvQrTitle)
    lateinit var tvQrTitle: TextView
    @BindView(R.id.tvQrSubtitle)
    lateinit var tvQrSubtitle: TextView
    @BindView(R.id.tvCardRecall)
    lateinit var tvCardRecall: TextView
    @BindView(R.id.tvBio)
    lateinit var tvBio: TextView
    @BindView(R.id.ivProfileBackground)
    lateinit var ivProfileBackground: ImageView

    //要分享的用户id
    private lateinit var username: String
    // 当前的分享用户
    private var currentUser: User? = null

    private var shareEventBundle: Bundle? = null
    private var isMe = false
    private lateinit var animHelper: ShareProfileAnimHelper
    override fun isValidIntent(intent: Intent): Boolean {
        // Falls back from the "username" extra to the name Navigator parses from the intent, then
        // to an empty string, so the field is always set and an empty result makes the intent
        // invalid.
        username = intent.getStringExtra("username") ?: Navigator.parseUsername(intent) ?: ""
        shareEventBundle = intent.getBundleExtra("share_event_bundle")
        return !TextUtils.isEmpty(username)
    }

    override fun setupToolbar(toolbar: Toolbar) {
        super.setupToolbar(toolbar)
        toolbar.title = "分享个人名片"
    }

    override fun getLayoutResId() = R.layout.activity_share_profile_card

    override fun initData() {
        super.initData()
        this.isMe = AccountManager.getInstance().isMe(username)
        // The snapshot stays hidden until bindUser fills it and shows it again; the request is
        // subscribed with an empty error handler, so a failed request leaves it hidden.
        laySnapshot.visibility = View.GONE
        AccountApi.getProfile(username).doOnNext {
            bindUser(it.user)
        }.bindObservable(this).subscribe({}, {})
        ViewFinder.prepare(this)
        this.animHelper = ShareProfileAnimHelper(this)
    }

    fun bindUser(user: User) {
        // Kept for onImagesSaved, which reads it with !! and so needs bindUser to have run first.
        this.currentUser = user
        adjustLayoutSize()
        // Takes the slogan text already in the view and shrinks every character after the first
        // six to 80 percent; a ten-character slogan gets the span over indices 6 to 10, while six
        // or fewer characters are set back unchanged.
        val str = SpannableString(tvSlogan.text)
        if (tvSlogan.text.length > 6) {
            val ras = RelativeSizeSpan(0.8f)
            str.setSpan(ras, 6, tvSlogan.text.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        tvSlogan.text = str

        AvatarLoader.load(user, ivAvatar, AvatarOptions(showBorder = false))
        tvName.text = user.screenName()
        tvBio.text = user.bio
        tvVerified.visibleIf { user.isVerified }
        tvVerified.text = user.verifyMessage

        tvFollow.text = String.format(Locale.CHINA, "%d 关注", user.statsCount.followingCount)
        tvFollower.text = String.format(Locale.CHINA, "%d 被关注", user.statsCount.followedCount)

        ViewStyler.background(R.color.white)
                .cornerRadius(10f)
                .applyTo(layProfileInfo)

        ViewStyler.background(R.color.white)
                .cornerRadius(10f)
                .applyTo(layQrCode)

        ViewStyler.roundedCorner()
                .cornerRadius(10f)
                .applyTo(layProfileInfo)

        (user.backgroundImage?.picUrl ?: user.avatarImage?.picUrl ?: "").let {
            // The background image is preferred over the avatar; if both URLs are missing the
            // string is empty and no image is loaded.
            if (it.isNotEmpty()) {
                GlideApp.with(activity).load(it).into(ivProfileBackground)
            }
        }
        // isMe, set in initData, picks the first-person prompt for the signed-in user's own card.
        tvQrTitle.text = if (isMe) "我在“即刻”，扫码来找我" else "扫描二维码，来即刻关注TA"
        tvQrSubtitle.text = String.format(Locale.CHINA, "下载即刻App，搜索👉🏻%s", user.screenName())
        // the day count is padded with spaces to a fixed width
        tvCardRecall.text = "已加入即刻社区" + let {
            // Capping at 9999 keeps the count to at most four digits, so 5 days gives "   5   ",
            // 42 gives "  42  ", and three or four digits get one space on each side.
            val days = Math.min(DateUtils2.daysBetween(user.createdAt.millis, System.currentTimeMillis()), 9999).toString()
            when (days.length) {
                1 -> "   $days   "
                2 -> "  $days  "
                else -> " $days "
            }
        } + "天"
        laySnapshot.visibility = View.VISIBLE
        // Posted so it runs after layout, when laySnapshot.height is measured; the bottom
        // background and the dot are then stretched to that height.
        laySnapshot.post {
            profileShareBottomBackground.layoutParams.let {
                it.height = laySnapshot.height
            }
            // Places the bottom background's top at 320/710 of the screen height, so a 1420-pixel
            // screen gives y = 640.
            profileShareBottomBackground.y = (ScreenUtil.screenHeight() * (23 + 297) / 710f)
            ivDot.layoutParams.let {
                it.height = laySnapshot.height
            }
            GlideApp.with(ivDot.context).load(GlobalImages.url("illustration_personal_card_dot")).into(ivDot)
            scrollView.setBackgroundColor(color(R.color.yellow))
            // Requests a new layout so the changed height takes effect.
            profileShareBottomBackground.requestLayout()
        }
    }

    private fun adjustLayoutSize() {
        // Both sizes scale against a 375 by 710 reference, so a 1080 by 1420 screen gives a width
        // of 806 px and a height of 754 px.
        layProfileInfo.layoutParams.width = (ScreenUtil.screenWidth() * 280 / 375f).toInt()
        ivProfileBackground.layoutParams.height = (ScreenUtil.screenHeight() * 377 / 710f).toInt()
    }

    override val shareUrl: String
        get() = ShareLinks.withSource("https://m.social.example/users/$username?ref=PROFILE_CARD", "ProfileCard")

    /**
     * The QR code is 90 dp, converted to pixels by dip.
     */
    override val qrSize get() = dip(90f)

    override fun createShareHelper(): CardHelper<out TrackableItem> = ProfileCardHelper(activity)

    override fun onImagesSaved(shareType: Int, compressedImgUrl: String, originalImgUrl: String) {
        (shareHelper as ProfileCardHelper).apply {
            // The cast relies on createShareHelper returning a ProfileCardHelper.
            share(shareType, currentUser!!, shareEventBundle, compressedImgUrl, originalImgUrl)
        }
    }
}
