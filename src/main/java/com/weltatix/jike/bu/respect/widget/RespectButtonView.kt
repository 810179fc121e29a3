/*
 * Renders the respect button for one user and runs the flow behind a tap: a one-time introduction
 * dialog, a server check through RespectApi.validateRespect, then a RespectDialog. setupData must
 * be called before a tap can do anything, because the flow reads the stored user. applyStyle
 * optionally switches the button to a filled, larger look. The Lottie animation's progress mirrors
 * the respected state, and the dialog's outcome either plays the animation or resets it.
 */
package com.weltatix.jike.bu.respect.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import animation.DecorationUtils
import animation.ScaleAnimation
import app.api.RespectApi
import app.dialog.DialogBuilder
import app.image.ImageLoader
import app.page.TrackBuilder
import app.respect2.RespectDialog
import app.rxlifecycle.PreferenceProperty
import app.rxlifecycle.bindObservableToView
import app.shape.ShapeBackgrounds
import theme.ImageUrls
import app.theme.dipToPx
import app.theme.getColor
import com.weltatix.jike.library.data.server.meta.user.RespectValidate
import com.weltatix.jike.library.data.server.meta.user.User
import ui.binding.LottieTextBinding
import view.updateMargin
import view.updateSize

class RespectButtonView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private var user: User? = null
    private val binding = LottieTextBinding.inflate(LayoutInflater.from(context), this)
    /**
     * Persisted flag recording that the introduction was shown. It is set on the first tap, so
     * every later tap goes straight to validation.
     */
    private var respectIntroductionTip: Boolean by PreferenceProperty("respect_introduction_tip", false)

    init {
        if (!isInEditMode) {
            ShapeBackgrounds.strokeBuilderWithColor(2131100353)
                .withStrokeWidth(1F)
                .withMaxCornerRadius()
                .applyTo(binding.divider)

            DecorationUtils.setTouchEffect(this, ScaleAnimation())
            setOnClickListener {
                onRespectClick(context, it)
            }
            // Requests the introduction image ahead of the first tap, because the intro dialog
            // displays it.
            ImageLoader.preload(ImageUrls.respectIntroduction)
        }
    }

    fun setupData(user: User) {
        this.user = user
        // Progress 1 shows the final frame for a user who is already respected, and 0 shows the
        // first frame.
        binding.animation.setProgress(if (user.respected) 1f else 0f)
        binding.titleText.text = if (user.respected) "已夸" else "夸夸"
    }

    fun applyStyle() {
        ShapeBackgrounds.fillBuilderWithColor(2131100351)
            .withMaxShadowRadius()
            .applyTo(binding.divider)
        binding.divider.updateSize(dipToPx(context, 86), dipToPx(context, 32))
        binding.divider.updateMargin(dipToPx(context, 16))
        binding.animation.updateSize(dipToPx(context, 50), dipToPx(context, 50))

        binding.titleText.setTextSize(14f)
        binding.titleText.setTextColor(getColor(context, 2131100371))
        binding.titleText.updateMargin(dipToPx(context, 3))
    }

    private fun onRespectClick(context: Context, click: View) {
        val showDialog = {
            user?.let {
                RespectApi.validateRespect(it.id()).bindObservableToView(this)
                    .subscribe { result ->
                        showRespectDialog(context, it, result)
                    }
            }
        }
        if (!respectIntroductionTip) {
            // 新功能介绍
            DialogBuilder.builder(context)
                .setTitle("通过「夸夸」推荐宝藏即友")
                .setMessage("你送出的每个「夸夸」对于TA都是一次重要的肯定，你的夸夸将会对关注你的人展示。\n\n* 每天有1次「夸夸」机会")
                .setImageUrl(ImageUrls.respectIntroduction)
                .setOkText("我知道了")
                .setOkCallback { showDialog.invoke() }
                .create()

            // Stored right after the dialog is built, whether or not OK is pressed. Closing the
            // dialog without OK therefore skips validation for this tap, and the introduction
            // never appears again.
            respectIntroductionTip = true
        } else {
            showDialog.invoke()
        }
        // Tracked on every tap, whichever branch ran.
        TrackBuilder.createFromContext(context)
            .clickEvent("start_respect_click")
            .track()
    }

    private fun showRespectDialog(
        context: Context,
        user: User,
        result: RespectValidate,
    ) {
        val dialog = RespectDialog(context, user, result.contentRequired) {
            // A true outcome plays the animation; false sets the progress back to 0, so the button
            // shows the first frame.
            if (it) binding.animation.playAnimation() else binding.animation.setProgress(0f)
        }
        dialog.show()
    }
}
