/*
 * Shows a confirmation card before sending a gift: the receiver's avatar and name, the gift's
 * picture and name, and a send button. Pressing send calls the coin API inside a main-thread
 * coroutine, then posts a GiftTarget event, plays the gift animation and runs dismissDialogAction.
 * The close image instead dismisses and reopens the gift panel with the same model. The container
 * must set dismissDialogAction itself, because it does nothing by default.
 */
package com.weltatix.jike.bu.jcoin.gift

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import animation.DecorationUtils
import animation.ScaleAnimation
import app.api.JcoinApi
import avatar.AvatarLoader
import avatar.AvatarOptions
import app.common.BusManager
import com.weltatix.jike.R
import ui.binding.AvatarCardBinding3
import app.gift2.GiftAnimationOverlay
import app.gift2.GiftModel
import app.gift2.GiftPanelLauncher
import app.gift2.GiftTarget
import app.image2.ImageLoader
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.await
import app.shape.ShapeBackgrounds
import app.page.TrackBuilder
import app.util.activity
import app.util.ViewBinder

class GiftConfirmPanel(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {
    var dismissDialogAction = {}
    private val binding = ViewBinder.inflate(AvatarCardBinding3::class.java, context, this, true)
    /**
     * SupervisorJob keeps one failed send from cancelling the scope, so later clicks can still
     * launch.
     */
    private val coroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    fun setupViewWithData(model: GiftModel) = with(binding) {
        textFifth.text = model.user.screenName()
        AvatarLoader.loadAvatar(model.user, avatar, AvatarOptions().build())

        ImageLoader.forContext(context).load(model.preConfigModel?.gift?.picInfo?.preferMiddleUrl()).into(imageThird)
        textThird.text = model.preConfigModel?.gift?.name
        ShapeBackgrounds.fillBuilderWithColor(R.color.jike_theme)
                .withMaxShadowRadius()
                .applyTo(textFirst)
        DecorationUtils.bindAnimation(textFirst, ScaleAnimation())
        // Only a targetType of exactly "STORY" picks the first hint; any other value, including
        // null, picks the second.
        textSecond.text = if (model.targetType == "STORY") "在日记赠送礼物给TA，只有TA会看见" else "赠送礼物并同步到动态"
        textFirst.setOnClickListener {
            coroutineScope.launch {
                // The button stays disabled while the request is in flight, which blocks a second
                // send from a double tap.
                textFirst.isEnabled = false
                try {
                    // If preConfigModel is null, the !! throws here, lands in the catch below and
                    // re-enables the button.
                    model.preConfigModel!!.gift.let {
                        // await suspends until the API call finishes; if it fails, the event,
                        // animation and dismiss are all skipped.
                        JcoinApi.createEndow(model.targetId, model.targetType, it.productId).await()
                        BusManager.post(GiftTarget(model.targetId))
                        GiftAnimationOverlay.playGiftAnimation(activity(context), it.lottieKey)
                        dismissDialogAction()
                    }
                } catch (e: Throwable) {
                    // The button is only re-enabled on failure, because a successful send has
                    // already dismissed the dialog.
                    textFirst.isEnabled = true
                }
            }

            // This tracking runs right after launch, on every click, without waiting for the
            // send's result.
            TrackBuilder.fromView(it)
                    .clickEvent("popup_gift_send_recheck_click")
                    .contentInfo { setContent(model.preConfigModel!!.gift.name) }
                    .track()
        }
        // The dialog is dismissed first, then the gift panel is shown again with the same model.
        imageFirst.setOnClickListener {
            dismissDialogAction()
            GiftPanelLauncher.showGiftPanel(context, model)
        }
    }
}
