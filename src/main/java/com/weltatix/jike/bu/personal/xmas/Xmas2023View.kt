/*
 * Shows a user's window as a glass view over bitmaps and lets the user paint a mask on it.
 * bindDoodle fades the view in, lays out the header and wires the buttons. It also installs a
 * MaskPainterView callback that asks the server before painting starts, caps the stroke length,
 * previews each mask and submits the finished one. A local currentBitmaps value is shared by the
 * click handlers and the callback, so later previews build on whatever a sigh or a submit last
 * stored. hide undoes the display.
 */
package com.weltatix.jike.bu.personal.xmas

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.doOnDetach
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import app.account2.AccountHelper
import app.api.XmasCampaignRequests
import avatar.AvatarLoader
import app.homepage.sheet.showHomePageSheet
import app.logging.debug
import app.shape.ShapeBackgrounds
import app.theme.dipFloatToPx
import app.theme.dipToPixels
import app.theme.dipToPx
import app.toast.ToastStatus
import app.toast.ToastAlertStyle as ToastStyle
import com.weltatix.jike.util.showAlert
import app.toast.ToastAlert
import com.weltatix.jike.R
import app.util.ViewBinder
import dev.chrisbanes.insetter.applyInsetter
import com.weltatix.jike.library.data.server.meta.user.User
import com.weltatix.jike.library.data.server.response.user.XmasDoodleResponse
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx3.await
import ui.binding.XmasGlassBinding
import xmas.MaskMaker
import xmas.XmasBitmaps
import xmas.XmasHelper

class Xmas2023View @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    /**
     * The layout is inflated with attach set to true, so its views sit inside this FrameLayout.
     */
    private val binding = ViewBinder.inflate(XmasGlassBinding::class.java, context, this, true)

    @SuppressLint("SetTextI18n")
    fun bindDoodle(bitmaps: XmasBitmaps, user: User, doodle: XmasDoodleResponse, useNeonStyle: Boolean) {
        binding.root.visibility = View.VISIBLE
        // The view starts fully transparent and reaches full opacity over 500 ms.
        binding.root.alpha = 0F
        binding.root.animate().alpha(1F).setDuration(500).start()
        // The click handler and painter callback below capture this variable. A successful sigh or
        // submit replaces it, and later renders read the new value.
        var currentBitmaps = bitmaps

        val canPaint = doodle.isDrawable
        val maxPaintLen = doodle.lengthLimit
        // The limit is turned into pixels once here and is then compared with stroke lengths in
        // canAddLength.
        val maxPaintPx = dipToPixels(context, maxPaintLen)
        // The neon style aligns the header to the start with 30 and 96 dp side padding; otherwise
        // it is centred with 48 dp on both sides.
        if (useNeonStyle) {
            binding.linearTwo.gravity = Gravity.START or Gravity.CENTER_VERTICAL
            binding.linearTwo.updatePadding(
                left = dipToPx(context, 30),
                right = dipToPx(context, 96)
            )
        } else {
            binding.linearTwo.gravity = Gravity.CENTER
            binding.linearTwo.updatePadding(
                left = dipToPx(context, 48),
                right = dipToPx(context, 48)
            )
        }
        AvatarLoader.loadAvatar(user, binding.imageTwo)
        binding.textThree.text = "${user.screenName()}的窗户"
        binding.linearTwo.applyInsetter {
            type(statusBars = true) { padding(top = true) }
        }
        // linearOne is shown only when the bound user is the signed-in account.
        binding.linearOne.isVisible = AccountHelper.instance.isMe(user)
        ShapeBackgrounds.strokeBuilderWithColor(R.color.glass_border)
            .withStrokeWidth(1f)
            .withFillColor(R.color.glass_border)
            .withMaxCornerRadius()
            .applyTo(binding.textTwo)
        ShapeBackgrounds.strokeBuilderWithColor(R.color.glass_border)
            .withStrokeWidth(1f)
            .withFillColor(R.color.glass_border)
            .withMaxCornerRadius()
            .applyTo(binding.imageOne)
        // textTwo is visible only while fadeProgress is above zero. The sigh handler checks this
        // again after each update.
        binding.textTwo.visibility = if (currentBitmaps.fadeProgress > 0) View.VISIBLE else View.GONE
        debug { "mask mix => ${currentBitmaps.fadeProgress}" }
        binding.textTwo.setOnClickListener {
            // On success the returned value is copied in as sighSeconds and the glass is redrawn;
            // on error a warning toast is shown. Each click registers one more dispose action to
            // run on detach.
            val disposable = XmasCampaignRequests.sighXmasDoodle(user)
                .subscribe({
                    currentBitmaps = currentBitmaps.copy(sighSeconds = it)
                    binding.glassView.showBitmaps(currentBitmaps)
                    binding.textTwo.visibility = if (currentBitmaps.fadeProgress > 0) View.VISIBLE else View.GONE
                }, {
                    ToastAlert.showStyled(context, "出现一些问题，请检查网络后重试", ToastStyle.infoStyle.copy(status = ToastStatus.WARNING, duration = 3000))
                })
            binding.textTwo.doOnDetach { disposable.dispose() }
        }
        binding.imageOne.setOnClickListener {
            showHomePageSheet(context) { menu, dialog ->
                XmasProfileView(context).apply {
                    bind(user) { dialog.dismiss() }
                }.also(menu::addCustomView)
                XmasQuitButton(context).apply {
                    setup { dialog.dismiss() }
                }.also(menu::addCustomView)
            }
        }
        XmasHelper.showSelfProfileTip(user, binding.imageOne)

        // There are three cases. A paintable window with no doodle shows the guide text, if there
        // is one. A window that cannot be painted shows its disable reason. A paintable window
        // that already has a doodle hides the hint.
        if (doodle.isDrawable && doodle.doodle == null) {
            val text = XmasHelper.getGuideText(user)
            binding.textOne.visibility = if (text != null) View.VISIBLE else View.GONE
            binding.textOne.text = text
        } else if (!doodle.isDrawable) {
            binding.textOne.visibility = View.VISIBLE
            binding.textOne.text = doodle.disableReason
            // Hide the reason after a while; drop the pending hide once the view detaches.
            val delay = Runnable { binding.textOne.visibility = View.GONE }
            binding.textOne.postDelayed(delay, 10_000)
            binding.textOne.doOnDetach { binding.textOne.removeCallbacks(delay) }
        } else {
            binding.textOne.visibility = View.GONE
        }

        // The first render uses the bitmaps parameter as passed in.
        binding.glassView.showBitmaps(bitmaps)
        binding.maskPainter.paintable = canPaint
        binding.maskPainter.callback = object : MaskPainterView.Callback {
            // The hint is hidden first. The occupy request is then awaited, and a false result
            // shows a warning and blocks painting. An exception from await is not caught here.
            override suspend fun awaitConfirm(): Boolean {
                binding.textOne.visibility = View.GONE
                val ok = XmasCampaignRequests.occupyXmasDoodle(user).await()
                if (!ok) {
                    ToastAlert.showStyled(context, "这扇窗正在被创意点亮，请稍候再试", ToastStyle.infoStyle.copy(status = ToastStatus.WARNING, duration = 3000))
                }
                return ok
            }

            override fun canAddLength(length: Float): Boolean {
                // Example: a limit of 100 dip at density 3 gives 300 px, so any length of 300 or
                // more is refused and an alert is shown.
                if (length >= maxPaintPx) {
                    context.showAlert("画累了吧，休息一下，稍后再来创作")
                    return false
                }
                return true
            }

            override fun onMaskChanged(mask: Bitmap) {
                // This is a preview copy only. currentBitmaps keeps its old mask until onSubmit
                // runs.
                binding.glassView.showBitmaps(currentBitmaps.copy(currentMask = mask))
            }

            override fun onStrokeEnd(length: Float) {
            }

            override fun onSubmit(mask: Bitmap) {
                // The new mask is mixed against currentBitmaps, but the merge result is built from
                // the original bitmaps parameter.
                val mixedMask = MaskMaker.applyAlphaMix(context, currentBitmaps, mask)
                currentBitmaps = bitmaps.withMergedMask(mixedMask)
                binding.glassView.showBitmaps(currentBitmaps)
                // The upload runs on a new main-thread scope. Any failure is caught and shown as a
                // toast, and the local display is not rolled back.
                MainScope().launch {
                    runCatching { XmasHelper.submitDraw(user, mixedMask) }.onFailure {
                        ToastAlert.showMessage("涂鸦失败")
                    }
                }
            }
        }
    }

    fun hide() {
        // Unlike bindDoodle, hiding is immediate with no fade. The glass view's GPU image is also
        // deleted.
        binding.root.visibility = View.GONE
        binding.glassView.gpuImage.deleteImage()
    }
}
