/*
 * Drives a frosted-window profile decoration: when a user response carries a doodle, it snapshots
 * the profile header views, blurs a scaled-down copy, loads ice and alpha textures from assets
 * plus an optional doodle mask, and hands the bundle to the header's xmas2023 view. A similar
 * pipeline builds a one-time intro animation from a snapshot of the intro view's parent. One-shot
 * flags for the intro, guide texts and popup tips live in preferences through delegated
 * properties, and reset helpers clear them. A drawn mask is padded, saved to a file, uploaded and
 * confirmed through a campaign request.
 */
package xmas

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.view.View
import androidx.core.view.drawToBitmap
import androidx.core.view.updateLayoutParams
import app.api.XmasCampaignRequests
import app.account2.AccountHelper
import app.account2.AccountService
import blur.StackBlurManager
import app.devtools.PopupTipFactory
import app.init.ServiceRegistry
import logging.debug
import logging.info
import app.rxlifecycle.PreferenceProperty
import app.rxlifecycle.ViewCoroutineScope
import kotlinx.coroutines.launch
import app.theme.dipFloatToPx
import app.theme.dipToPx
import app.toast.ToastAlert
import app.upload.UploadService
import app.util.ContextUtils
import app.util.ImageSaver
import com.weltatix.jike.bu.personal.widget.PersonalHeaderBackgroundLayout
import com.weltatix.jike.bu.personal.widget.PersonalHeaderView
import com.weltatix.jike.bu.personal.xmas.XmasIntroView
import com.weltatix.jike.library.data.server.meta.user.User
import com.weltatix.jike.library.data.server.response.user.UserResponse
import com.weltatix.jike.library.data.server.response.user.XmasDoodleResponse
import kotlin.time.TimeSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.rx2.awaitFirst
import kotlinx.coroutines.rx3.await
import kotlinx.coroutines.withContext
import android.view.Gravity

object XmasHelper {
    /**
     * Each flag is a preference-backed property defaulting to false, so it persists across app
     * restarts; the delegated vars below read and write through these.
     */
    private val introShownPref = PreferenceProperty("xmas_intro_shown", false)
    private val othersGuideShownPref = PreferenceProperty("xmas_2023_others_guide_shown", false)
    private val selfGuideShownPref = PreferenceProperty("xmas_2023_self_guide_shown", false)
    private val selfProfileTipShownPref = PreferenceProperty("xmas_2023_self_profile_tip_shown", false)
    private val otherProfileTipShownPref = PreferenceProperty("xmas_2023_other_profile_tip_shown", false)

    private var introShown: Boolean by introShownPref
    private var othersGuideShown: Boolean by othersGuideShownPref
    private var selfGuideShown: Boolean by selfGuideShownPref
    private var selfProfileTipShown: Boolean by selfProfileTipShownPref
    private var otherProfileTipShown: Boolean by otherProfileTipShownPref

    /**
     * Holds the pending intro coroutine so that a second showIntro call, made while this job is
     * still active, returns early instead of launching another.
     */
    private var introJob: Job? = null

    /**
     * Returns the guide text only on the first call for each audience (own profile or someone
     * else's) and null afterwards until resetGuideShown clears the flags.
     */
    fun getGuideText(user: User): String? {
        val isMe = AccountHelper.instance.isMe(user)
        return if (isMe) {
            if (!selfGuideShown) {
                "冬日的水汽覆盖了这扇窗户\n路过的即友可以在你的玻璃上涂鸦\n期待一下吧"
            } else {
                null
            }.also {
                // The flag is set in also on every call, so the text is consumed on first read
                // whether or not the caller displays it.
                selfGuideShown = true
            }
        } else {
            if (!othersGuideShown) {
                "悄悄在这扇窗户上留下涂鸦吧\n涂鸦内容将公开可见"
            } else {
                null
            }.also {
                othersGuideShown = true
            }
        }
    }

    /**
     * Without a doodle the header is reset and nothing is launched; with one, the top space grows
     * to 100dp, avatar elevation drops to 0, and a coroutine captures the header and binds the
     * prepared bitmaps.
     */
    fun setupXmasDecoration(
        background: PersonalHeaderBackgroundLayout, foreground: PersonalHeaderView,
        userResponse: UserResponse, animate: Boolean
    ) {
        val user = userResponse.user
        val doodle = userResponse.xmasDoodle ?: return resetProfileHeader(foreground)
        val context = background.context
        val lifecycleScope = ViewCoroutineScope(background)
        val topSpace = foreground.topSpace

        topSpace.updateLayoutParams { height = dipToPx(context, 100f) }
        foreground.ivAvatar.elevation = 0f
        (foreground.tag as? Job)?.cancel()
        // The job is kept in the view's tag so the cancel just above and resetProfileHeader can
        // stop an earlier run; otherwise two pipelines could bind to the same view.
        foreground.tag = lifecycleScope.launch {
            delay(1000)
            val size = awaitSize(background)
            // Views are drawn on the main thread into one ARGB_8888 bitmap, background first and
            // the foreground container on top, so the snapshot layers them as they appear.
            val capturedBitmap = withContext(Dispatchers.Main) {
                Bitmap.createBitmap(size.width, size.height, Bitmap.Config.ARGB_8888).apply {
                    Canvas(this).also {
                        background.draw(it)
                        foreground.container.draw(it)
                    }
                }
            }
            val bitmaps = prepareBitmap(
                context,
                capturedBitmap,
                doodle
            )
            foreground.xmas2023.bindDoodle(bitmaps, user, doodle, animate)
        }
    }

    fun isXmasEnabled(userResponse: UserResponse): Boolean {
        return userResponse.xmasDoodle != null
    }

    /**
     * Returns early if the intro was already shown, a previous intro job is active, the view is
     * already visible, or the signed-in account's response has no doodle.
     */
    fun showIntro(view: XmasIntroView) {
        if (introShown) {
            return
        }
        if (introJob?.isActive == true) {
            return
        }
        if (view.visibility == View.VISIBLE) {
            return
        }
        val context = view.context
        val scope = ViewCoroutineScope(view)
        val hasDoodle = ServiceRegistry.requireService(AccountService::class).userResponse.xmasDoodle != null
        val isDarkMode = ContextUtils.isDarkMode(context)
        if (!hasDoodle) {
            return
        }

        val contentView = view.parent as View
        introJob = scope.launch {
            delay(2000)
            val size = awaitSize(contentView)
            val capturedBitmap = withContext(Dispatchers.Main) {
                contentView.drawToBitmap()
            }
            // The light or dark mask asset is picked from the mode read before launch, padded by
            // 80dp, then cropped to the content view's width/height ratio, e.g. 1080x2160 gives
            // 0.5, so it matches the snapshot's shape.
            val maskBitmap = withContext(Dispatchers.IO) {
                val source = if (isDarkMode) {
                    decodeAssetBitmap(context, "xmas/intro_dark.png")
                } else {
                    decodeAssetBitmap(context, "xmas/intro_light.png")
                }
                MaskMaker.addPadding(source, dipToPx(context, 80), 0)
                    .let { MaskMaker.cropToAspect(it, (size.width.toFloat() / size.height), 0) }
            }
            val bitmaps = withContext(Dispatchers.IO) {
                val start = TimeSource.Monotonic.markNow()
                // Blurring works on a 10% copy: a 1080x2160 snapshot becomes 108x216 before the
                // radius-10 stack blur, far less work than a full-size blur.
                val blur = blurScaled(capturedBitmap, 0.1f, 10)
                // Unlike prepareBitmap, this passes no doodle mask or timestamp, Int.MAX_VALUE
                // where prepareBitmap passes doodle.fadeDuration, 0 for the sigh count, and the
                // asset mask last.
                XmasBitmaps(
                    capturedBitmap,
                    blur,
                    decodeAssetBitmap(context, "xmas/texture_ice_intro.png"),
                    decodeAssetBitmap(context, "xmas/texture_alpha.png"),
                    null,
                    null,
                    null,
                    Int.MAX_VALUE,
                    0,
                    maskBitmap,
                ).apply {
                    (start.elapsedNow()).let {
                        debug { "prepare xmas intro bitmaps => $it" }
                    }
                }
            }
            // The flag is set only once the bitmaps are ready, so a job cancelled before this
            // point leaves the intro eligible to show again.
            introShown = true
            view.playIntro(size, bitmaps)
        }
    }

    /**
     * Clears the guide and tip flags but not introShown, which has its own reset.
     */
    fun resetGuideShown() {
        othersGuideShown = false
        selfGuideShown = false
        selfProfileTipShown = false
        otherProfileTipShown = false
    }

    fun resetIntroShown() {
        introShown = false
    }

    /**
     * Shown only on other users' profiles for 3 seconds; the flag is set when the tip is
     * dismissed, not when it is shown.
     */
    fun showOthersProfileTip(user: User, view: View) {
        val isMe = AccountHelper.instance.isMe(user)
        if (isMe) {
            return
        }
        if (otherProfileTipShown) {
            return
        }
        val context = view.context
        PopupTipFactory.create(context)
            .setText("活动期间，主页信息可以在这里查看")
            .setDuration(3000L)
            .setGravity(Gravity.LEFT)
            .setOnDismissListener {
                otherProfileTipShown = true
            }
            .showAt(view)
    }

    /**
     * Pads the mask to a 0.5 aspect ratio and saves it on the IO dispatcher, uploads the file,
     * then confirms the upload key; on error a toast is shown and await rethrows to the caller.
     */
    suspend fun submitDraw(user: User, mask: Bitmap) {
        val file = withContext(Dispatchers.IO) {
            MaskMaker.padToAspect(mask, 0.5f)
                .let { ImageSaver.saveBitmapAsFile(it).awaitFirst() }
        }
        XmasCampaignRequests.confirmXmasUpload(user, UploadService.instance.uploadImage(file).key)
            .doOnError {
                showUploadError(it)
            }
            .await()
    }

    /**
     * Mirrors showOthersProfileTip for the user's own profile, with a separate flag so each
     * variant is shown once.
     */
    fun showSelfProfileTip(user: User, view: View) {
        val isMe = AccountHelper.instance.isMe(user)
        if (!isMe) {
            return
        }
        if (selfProfileTipShown) {
            return
        }
        val context = view.context
        PopupTipFactory.create(context)
            .setText("活动期间，主页信息可以在这里查看")
            .setDuration(3000L)
            .setGravity(Gravity.LEFT)
            .setOnDismissListener {
                selfProfileTipShown = true
            }
            .showAt(view)
    }

    private fun showUploadError(it: Throwable?) {
        ToastAlert.showMessage("出现一些问题，请检查网络后重试")
    }

    /**
     * Cancelling the job stored in the tag stops a pending decoration from binding after the
     * header has been reset.
     */
    private fun resetProfileHeader(header: PersonalHeaderView) {
        info { "dismiss iced profile" }
        (header.tag as? Job)?.cancel("dismiss")
        // Restores the elevation and top space that setupXmasDecoration changed.
        header.ivAvatar.elevation = 4f
        header.topSpace.updateLayoutParams {
            height = 0
        }
        header.xmas2023.hide()
    }

    /**
     * All decoding, blurring and mask loading happen on the IO dispatcher; when the response has
     * no doodle or picture URL, the mask and timestamp are null and the sigh count falls back to
     * 0.
     */
    private suspend fun prepareBitmap(context: Context, original: Bitmap, doodle: XmasDoodleResponse): XmasBitmaps {
        return withContext(Dispatchers.IO) {
            val start = TimeSource.Monotonic.markNow()
            val blur = blurScaled(original, 0.1f, 10)
            val texture = decodeAssetBitmap(context, "xmas/texture_ice.png")
            val alpha = decodeAssetBitmap(context, "xmas/texture_alpha.png")
            // The mask is requested at the snapshot's width/height ratio so it lines up with the
            // captured header.
            val mask = doodle.doodle?.picUrl?.let {
                MaskMaker.download(it, (original.width.toFloat() / original.height))
            }
            XmasBitmaps(
                original,
                blur,
                texture,
                alpha,
                mask,
                null,
                doodle.doodle?.createdAt,
                doodle.fadeDuration,
                doodle.doodle?.sigh ?: 0,
                null
            ).apply {
                (start.elapsedNow()).let { debug { "prepare xmas bitmaps => $it" } }
            }
        }
    }

    /** Scales the bitmap down by [scale] and stack-blurs the result with [radius]. */
    private fun blurScaled(bitmap: Bitmap, scale: Float, radius: Int): Bitmap {
        // coerceAtLeast(1) keeps each side valid: a 5-pixel-wide bitmap at scale 0.1 would give 0,
        // which createScaledBitmap rejects; filtering is on to smooth the downscale.
        val small = Bitmap.createScaledBitmap(
            bitmap,
            (bitmap.width * scale).toInt().coerceAtLeast(1),
            (bitmap.height * scale).toInt().coerceAtLeast(1),
            true
        )
        return StackBlurManager(small).process(radius)
    }

    private fun decodeAssetBitmap(context: Context, name: String): Bitmap {
        // use closes the asset stream even if decoding throws.
        return context.assets.open(name).use {
            BitmapFactory.decodeStream(it)
        }
    }
}
