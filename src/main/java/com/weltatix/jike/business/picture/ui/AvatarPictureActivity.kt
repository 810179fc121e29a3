/*
 * Shows a user's avatar full screen on top of the base picture viewer, adding controls driven by a
 * fetched avatar status: a like button, a change-avatar button with its rate-limit text for the
 * viewer's own avatar, and an NFT badge with a help guide. initViews reserves room for the badge
 * when the first picture has NFT data, then requests the status; when it arrives,
 * updateAvatarControls wires the buttons and the badge and guide visibility is set. Tapping change
 * opens a chooser that starts AvatarChangeBeginActivity and, on success, opens the story avatar
 * generator and closes this screen.
 */
package com.weltatix.jike.business.picture.ui

import app.account2.AccountHelper
import android.annotation.SuppressLint
import android.graphics.Rect
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.Guideline
import androidx.core.view.isGone
import androidx.core.view.isVisible
import animation.ScaleAnimation
import animation.DecorationUtils
import app.picture.binding.AvatarPictureBinding
import app.picture.binding.PictureBaseBinding
import com.ralrero.jike.proto.ContentType
import com.weltatix.jike.business.picture.R
import com.weltatix.jike.library.data.server.meta.user.UserAvatarStatus
import com.weltatix.jike.library.mod_scaffold.widget.viewpager.RgViewPager
import app.limit.AppConfig
import app.delegate.fastLazy
import app.dialog.DialogUtil
import app.media2.AvatarApi
import feed.media.NftBadgeBinder
import app.theme.getColor
import route.Navigator
import app.rxlifecycle.bindObservable
import app.shape.ShapeBackgrounds
import app.page.TrackBuilder
import app.util.DateUtils2
import app.util.ScreenMetrics
import app.util.ViewBinder

class AvatarPictureActivity : BasePictureActivity() {

    /**
     * Built on first access, which must come after the layout is set, because the !! throws if the
     * content frame has no child yet; both bindings wrap that same root.
     */
    private val binding by fastLazy {
        ViewBinder.bind(AvatarPictureBinding::class.java, (findViewById<View>(android.R.id.content) as? ViewGroup)?.getChildAt(0)!!)
    }
    private val pictureBinding by fastLazy {
        ViewBinder.bind(PictureBaseBinding::class.java, (findViewById<View>(android.R.id.content) as? ViewGroup)?.getChildAt(0)!!)
    }
    private val nftBinding by lazy { binding.layNftInfo }
    /**
     * Null until the status request returns; canLikeAvatar reads null as false.
     */
    private var avatarStatus: UserAvatarStatus? = null

    override fun getLayoutResId() = R.layout.activity_avatar_picture

    override fun initViews() {
        super.initViews()
        val nft = picOption.pictures.first().nft
        if (nft != null) {
            // adjust nft sticker
            val user = picOption.user
            // Shrinks the viewing area so a square image centred in it has its top edge at
            // offsetTop; e.g. 1000x2000 screen: offsetTop 320, bottomOffset (1000-500-320)*2 =
            // 360, bounds height 1640, square spans 320..1320.
            val offsetTop = ScreenMetrics.screenHeight * 0.16f
            val bottomOffset = (ScreenMetrics.screenHeight / 2 - ScreenMetrics.screenWidth / 2 - offsetTop).toInt() * 2
            picOption.bounds = Rect(0, 0, ScreenMetrics.screenWidth, ScreenMetrics.screenHeight - bottomOffset)
            val pager = viewPager
            pager.setPadding(pager.paddingLeft, pager.paddingTop, pager.paddingRight, bottomOffset)
            // offsetTop + screenWidth is the square's bottom edge (1320 above); user!! throws if
            // an NFT picture has no user.
            NftBadgeBinder(nftBinding, nft, user!!, offsetTop + ScreenMetrics.screenWidth)
        }
        loadAvatarStatus()
    }

    override fun prepareForClose() {
        super.prepareForClose()

        binding.groupChangeAvatar.isGone = true
        binding.layLike.isGone = true
        nftBinding.root.isGone = true
        binding.layNftGuideSetting.isGone = true
    }

    override val guideline: Guideline get() = binding.guideline

    override val viewPager: RgViewPager get() = pictureBinding.pager

    private fun loadAvatarStatus() {
        // A missing user id is sent as an empty string; none of the controls below is updated
        // until this result arrives.
        AvatarApi.fetchAvatarStatus(picOption.user?.id() ?: "")
                .bindObservable(this)
                .subscribe {
                    avatarStatus = it
                    updateAvatarControls()
                    binding.groupChangeAvatar.isVisible = canChangeAvatar()
                    nftBinding.root.isGone = !hasNftPicture()
                    // The guide appears only on an NFT avatar the viewer cannot change, i.e. not
                    // their own.
                    if (hasNftPicture() && !canChangeAvatar()) {
                        showNftGuide()
                    }
                }
    }

    private fun showNftGuide() {
        val view = binding.layNftGuideSetting
        view.isVisible = true
        DecorationUtils.attach(view, ScaleAnimation())

        ShapeBackgrounds
                .strokeBuilderWithColor(R.color.solid_white_3)
                .withStrokeWidth(1f)
                .withMaxCornerRadius()
                .applyTo(view)
        view.setOnClickListener {
            Navigator.openUrl(activity, AppConfig.get().base.pageUrls.helpNFTAvatar)
        }
    }

    /**
     * True only when the status says likeable and has an id; a null status or null avatarLikeable
     * gives false.
     */
    private fun canLikeAvatar(): Boolean = avatarStatus?.avatarLikeable?.and(avatarStatus?.id != null)
            ?: false

    /**
     * Only the first picture is checked; first() throws on an empty list, as in initViews.
     */
    private fun hasNftPicture(): Boolean = picOption.pictures.first().nft != null

    private fun canChangeAvatar(): Boolean = AccountHelper.instance.isMyId(picOption.user?.id() ?: "")

    @SuppressLint("AutoDispose", "CheckResult")
    private fun showAvatarSelection() {
        // doOnSuccess runs only if the change screen reports success; it then opens the generator
        // and closes this viewer.
        val listener = { index: Int ->
            Navigator.startActivityAwait(this, AvatarChangeBeginActivity.createIntent(this, index))
                    .doOnSuccess {
                        Navigator.startActivity(this, StoryAvatarGeneratorActivity::class.java)
                        finishWithoutAnimation()
                    }
                    .subscribe()
        }
        val me = AccountHelper.instance.me
        if (me.avatarSelection.isEmpty()) {
            // An empty selection list throws instead of showing an empty chooser.
            throw IllegalArgumentException("avatar section must not be empty")
        } else if (me.avatarSelection.size == 1 && me.avatarSelection.first().link == "album") {
            // A single album entry skips the dialog and goes straight to index 0.
            listener(0)
            return
        }
        // The tapped position matches the avatarSelection index because titles are mapped in list
        // order.
        DialogUtil.showListItems(this,
                me.avatarSelection.map { it.title },
                "",
                { _, which ->
                    listener(which)
                })
    }

    private fun updateAvatarControls() {
        (if (canLikeAvatar()) avatarStatus else null)
                ?.let { status ->
                    updateLikeButton(status.liked, false)
                    DecorationUtils.attach(binding.layLike, ScaleAnimation())
                    binding.layLike.setOnClickListener {
                        // The button shows the new state at once and stays disabled until the
                        // request ends; status.liked flips only on success, and on error the
                        // button is redrawn from the unchanged value, e.g. liked false, tap shows
                        // liked, failure redraws as not liked.
                        val liked = !status.liked
                        binding.layLike.isEnabled = false
                        updateLikeButton(liked, true)
                        TrackBuilder.createFromContext(activity)
                                .clickEvent("profile_like_avatar_click")
                                .contentInfo {
                                    setContentId(status.id ?: "")
                                    setContentType(ContentType.USER)
                                }
                                .track()
                        // !status.liked is read before doOnNext flips it, so it equals the liked
                        // value computed above.
                        AvatarApi.setAvatarLiked(status.id ?: "", !status.liked)
                                .doOnNext { status.liked = !status.liked }
                                .doOnError { updateLikeButton(status.liked, false) }
                                .doFinally { binding.layLike.isEnabled = true }
                                .bindObservable(this)
                                .subscribe()
                    }
                }
        // The button is shown only when liking is allowed and isFullScreenBackground is also true.
        binding.layLike.isVisible = canLikeAvatar() && isFullScreenBackground

        if (!canChangeAvatar()) {
            return
        }
        AccountHelper.instance.me.let {
            // No next-change date, or one that is not set, allows a change; a set date disables
            // and dims the button.
            val canChange = it.restrictedAvatarChange.nextChangeDate?.let { d ->
                !d.isSet
            } ?: true
            ShapeBackgrounds.strokeBuilderWithColor(R.color.solid_white_3)
                    .withCornerRadius(30f)
                    .withStrokeWidth(1f)
                    .applyTo(binding.changeAvatarText)
            binding.changeAvatarText.isEnabled = canChange
            binding.changeAvatarText.setTextColor(getColor(this, if (canChange) R.color.solid_white_1 else R.color.solid_white_3))

            val ssb = SpannableStringBuilder()
            if (AccountHelper.instance.me.isSponsor) {
                ssb.append("Jike Yellow ")
            }
            // E.g. limits 30 gives "30天内限修改一次", with a second line showing the next change date as
            // month and day when that date is set.
            ssb.append(it.restrictedAvatarChange.limits.toString())
                    .append("天内限修改一次")
            it.restrictedAvatarChange.nextChangeDate?.let { ncd ->
                if (ncd.isSet) {
                    ssb.append('\n')
                            .append("下次修改时间：${DateUtils2.formatWithPattern(ncd.millis, "MM月dd日")}")
                }
            }
            binding.changeLimitTipText.text = SpannedString(ssb)

            // Stays wired while the button is disabled; a disabled view does not deliver clicks.
            binding.changeAvatarText.setOnClickListener {
                showAvatarSelection()
            }
            DecorationUtils.attach(binding.changeAvatarText, ScaleAnimation())
        }
    }

    /**
     * Stroke color follows the liked state; enabled is true only for the immediate redraw after a
     * tap, false on setup and on error.
     */
    private fun updateLikeButton(liked: Boolean, enabled: Boolean) {
        ShapeBackgrounds
                .strokeBuilderWithColor(if (liked) R.color.bg_error else R.color.solid_white_3)
                .withStrokeWidth(1f)
                .withFillColor(R.color.solid_bg_black_transparent)
                .withMaxCornerRadius()
                .applyTo(binding.layLike)
        binding.layLike.setLiked(liked, enabled)
    }

}
