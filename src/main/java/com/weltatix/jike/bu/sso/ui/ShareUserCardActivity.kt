/*
 * Shows a shareable profile card for one user. The activity hides the card, requests the profile,
 * and fills the card views when the profile arrives. Each loaded user goes both to the
 * view-binding code and to a deferred, so the inherited loadContent suspends until the profile
 * request emits. The card stays gone until bindUser makes it visible, and sizes that depend on the
 * card's measured height are applied in a later post. initViews and getPageContext both read the
 * lateinit userIds, which only isValidIntent assigns, so that call has to happen first.
 */
package com.weltatix.jike.bu.sso.ui

import android.content.Intent
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.view.updateLayoutParams
import app.account2.AccountHelper
import app.api.AccountApi
import avatar.AvatarLoader
import com.ralrero.jike.proto.ContentType
import com.ralrero.jike.proto.PageName
import com.weltatix.jike.R
import com.weltatix.jike.bu.main.ui.topicdetail.CropTransformation
import com.weltatix.jike.library.data.client.UserIds
import com.weltatix.jike.library.data.server.meta.user.User
import ui.binding.DividerInfoBinding
import databinding.ShareUserCardBinding
import app.delegate.unsafeLazy
import app.feed2.PresentingItem
import app.image2.ImageLoader
import app.image2.ImageCallback
import java.util.Locale
import kotlinx.coroutines.CompletableDeferred
import app.rxlifecycle.bindObservable
import app.shape.ShapeBackgrounds
import app.sharecard.ShareCardAnimViewContainer
import app.theme.color
import app.theme.dipFloatToPx
import app.theme.dipToPixels
import app.theme.dipToPx
import app.page.ContentInfo
import transform.RoundedCornersTransformation
import app.util.AndroidUtil
import app.util.DateUtils2
import app.util.ScreenMetrics
import app.util.ViewBinder
import view.setDrawableLeft
import view.setRoundCorner
import view.visibleOrGone

class ShareUserCardActivity : ShareCardActivity() {
    /**
     * Both bindings are created lazily on the same root view, the first child of the content
     * frame. The !! throws if they are accessed before that frame has a child.
     */
    val binding: ShareUserCardBinding by unsafeLazy {
        ViewBinder.bind(ShareUserCardBinding::class.java,
                (findViewById<View>(android.R.id.content) as? ViewGroup)?.getChildAt(0)!!)
    }
    private val childBinding: DividerInfoBinding by unsafeLazy {
        ViewBinder.bind(DividerInfoBinding::class.java,
                (findViewById<View>(android.R.id.content) as? ViewGroup)?.getChildAt(0)!!)
    }

    /**
     * Only onUserLoaded completes this and only loadContent awaits it, so sharing content waits
     * for the profile. A second complete call leaves the first user in place.
     */
    private val userDeferred = CompletableDeferred<User>()

    private lateinit var userIds: UserIds
    private var user: User? = null

    // 扫码“加我”而不是“关注 TA”
    private var isScanToAdd = false

    /**
     * Runs for each profile emission. Only the first emission completes the deferred, but every
     * emission rebinds the views.
     */
    private fun onUserLoaded(user: User) {
        userDeferred.complete(user)
        bindUser(user)
    }

    private fun bindUser(user: User) {
        this.user = user
        childBinding.firstImage.apply {
            AvatarLoader.load(user, this@apply)
        }
        childBinding.fifthText.text = user.screenName()
        childBinding.firstText.text = user.bio
        childBinding.seventhText.visibleOrGone {
            user.isVerified
        }
        childBinding.seventhText.text = user.verifyMessage
        val followingTxt = "%d 关注".format(Locale.CHINA, user.statsCount.followingCount)
        childBinding.thirdText.text = followingTxt
        // Only the follower count is capped, so 123456 followers shows as "99999 被关注". The
        // following count is printed as is.
        val followedTxt = "%d 被关注".format(Locale.CHINA, Math.min(user.statsCount.followedCount, 99999))
        childBinding.fourthText.text = followedTxt
        ShapeBackgrounds.fillBuilderWithColor(R.color.white).withShadowRadius(10f).applyTo(binding.layQrCode)
        ShapeBackgrounds.newElevationBuilder().withOutlineRadius(10f).applyTo(childBinding.content)
        // Uses the background picture, falling back to the avatar. When both are null, neither
        // image view is loaded.
        val backgroundImage = user.backgroundImage?.picUrl
                ?: user.avatarImage?.picUrl ?: ""
        if (backgroundImage.isNotEmpty()) {
            ImageLoader.forContext(activity).load(backgroundImage).into(binding.ivProfileBackground)
            ImageLoader.forContext(activity)
                    .load(backgroundImage)
                    .transform(CropTransformation(dipToPx(50)))
                    .into(binding.ivBackground)
        }
        // isScanToAdd is set in initViews before the profile request starts, so it is already
        // known here.
        binding.qrCodeText.text = if (isScanToAdd) "扫描二维码，来即刻加我" else "扫描二维码，来即刻关注TA"
        val downloadHint = "下载即刻App，搜索\uD83D\uDC49\uD83C\uDFFB%s".format(Locale.CHINA, user.screenName())
        binding.downloadText.text = downloadHint

        // Days since the account was created, capped at 9999 so the string has at most four
        // digits. For example, 7 becomes "   7   ", 42 becomes "  42  ", and 365 becomes " 365 ".
        val days = DateUtils2.countDaysBetween(user.createdAt.millis, System.currentTimeMillis()).coerceAtMost(9999)
                .toString()
        // shorter day counts get more padding around them
        val s = "已加入即刻社区" + when (days.length) {
            1 -> "   $days   "
            2 -> "  $days  "
            else -> " $days "
        } + "天"
        childBinding.secondText.text = s

        // The card becomes visible only here. adjustLayoutSizes is posted to run later on the main
        // thread, after the now-visible card has had a chance to be measured, because it reads
        // cardView.height.
        cardView.visibility = View.VISIBLE
        cardView.post {
            adjustLayoutSizes()
        }
        ShapeBackgrounds.fillBuilderWithColor(R.color.white).withShadowRadius(10f).applyTo(childBinding.thirdImage)
        childBinding.content.setRoundCorner(dipToPixels(10).toFloat())
        // These sponsor styles are applied only in this branch; there is no else branch that
        // resets them for non-sponsors.
        if (user.isSponsor) {
            childBinding.fourthImage.setImageResource(R.drawable.ic_sponsor_rocket)
            binding.profileShareBottomBackgroundView.applyTheme()
            childBinding.ivFooterIcon.setImageResource(R.drawable.ic_sponsor)
            childBinding.secondText.setTextColor(color(R.color.color_sponsor_icon))
            childBinding.sixthText.visibility = View.VISIBLE
            binding.qrCodeText.setTextColor(color(R.color.color_sponsor_text))
            binding.downloadText.setTextColor(color(R.color.color_sponsor_text))
            ImageLoader.forContext(this)
                    .load(R.drawable.bg_sponsor_share_footer)
                    .transform(RoundedCornersTransformation(this, dipToPixels(10).toFloat()))
                    .into(childBinding.thirdImage)
            // sixthText is already made visible for every sponsor above. This branch also loads
            // the sponsor icon and sets it as the text's left drawable, using 16dp and 5dp.
            val sponsorIconVisible = !user.sponsorIcon.isNone
            if (sponsorIconVisible) {
                childBinding.sixthText.visibility = View.VISIBLE
                ImageLoader
                        .forContext(this)
                        .load(user.sponsorIcon.picture!!.picUrl)
                        .intoWithListener(object : ImageCallback<Drawable> {
                            override fun onLoaded(t: Drawable) {
                                childBinding.sixthText.setDrawableLeft(t, dipToPx(16), dipToPx(5))
                            }

                            override fun onCleared(placeholder: Drawable?) {
                                // no-op
                            }
                        })
            }
        }
    }

    /**
     * Sets the bottom background to the card's measured height, the profile background to 377/710
     * of the real screen height, and the content to 280/375 of the screen width. For example, a
     * 1080 px wide screen gives 302400 / 375 = 806.4, so the content is 806 px wide.
     */
    private fun adjustLayoutSizes() {
        binding.profileShareBottomBackgroundView.updateLayoutParams<ViewGroup.LayoutParams> {
            height = cardView.height
        }
        binding.ivProfileBackground.updateLayoutParams<ViewGroup.LayoutParams> {
            height = (ScreenMetrics.realScreenHeight * 377 / 710f).toInt()
        }
        childBinding.content.updateLayoutParams<ViewGroup.LayoutParams> {
            width = (ScreenMetrics.screenWidth * 280 / 375f).toInt()
        }
    }

    /**
     * Suspends until onUserLoaded completes userDeferred with the first loaded user; nothing else
     * completes it.
     */
    override suspend fun loadContent(): PresentingItem {
        return userDeferred.await()
    }

    override fun getPageName(): PageName = PageName.SHARE_USER_CARD

    override fun getPageContext(): ContentInfo? {
        return ContentInfo.create(userIds.username, ContentType.USER)
    }

    /**
     * isScanToAdd is true when the shared user is the signed-in account. The card is hidden before
     * the request, and the request is bound to the activity's lifecycle. Both subscribe callbacks
     * are empty, so all work on success happens in doOnNext.
     */
    override fun initViews() {
        super.initViews()
        isScanToAdd = AccountHelper.instance.isMyId(userIds.username)
        cardView.visibility = View.GONE
        AccountApi.getProfile(userIds.username)
                .doOnNext { onUserLoaded(it.user) }
                .bindObservable(this)
                .subscribe({}, {})
        AndroidUtil.setKeepScreenOn2(this)
        binding.appbar.toolbar.setBackgroundColor(color(R.color.sth_background_card))
    }

    override fun createShareController(): ShareCardAnimViewContainer {
        return ShareCardAnimViewContainer(binding.scrollView,
                binding.layContainer,
                binding.appbar.root,
                binding.layBottomMenu)
    }

    override val cardImageView: ImageView get() = binding.ivQrCode

    override val cardView: View get() = binding.laySnapshot

    override val cardSize: Int get() = dipToPx(90)

    /**
     * Reads the "userIds" extra. A missing extra throws through !! instead of returning false, so
     * any call that returns gives true.
     */
    override fun isValidIntent(intent: Intent): Boolean {
        userIds = intent.getParcelableExtra<UserIds>("userIds")!!
        return true
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_share_user_card
    }
}
