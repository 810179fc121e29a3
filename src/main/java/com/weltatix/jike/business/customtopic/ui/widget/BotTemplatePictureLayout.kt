/*
 * Hosts a picture between two background images and a set of arm-stage images (left and right
 * arms, oil drum, warning sign), and switches between the two stages either instantly or with a
 * slide animation. Construction inflates the layout and binds the child views. The first size
 * change with a positive height then rescales every child's size and margins once. All animations
 * share one animator, whose progress runs from 0 to 1 and drives the translationX of both groups,
 * while start and end listeners set which group is visible.
 */
package com.weltatix.jike.business.customtopic.ui.widget

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView

import androidx.core.animation.addListener

import butterknife.BindView
import butterknife.ButterKnife

import com.weltatix.jike.R
import com.weltatix.jike.core.da.view.DaFrameLayout
import com.weltatix.jike.core.util.ScreenUtil
import com.weltatix.jike.core.util.ViewFinder
import com.weltatix.jike.glide.request.GlideApp
import com.weltatix.jike.widget.anim.AnimatorHelper

class BotTemplatePictureLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
        DaFrameLayout(context, attrs, defStyleAttr) {
    @BindView
    lateinit var ivLeftBg: ImageView
    @BindView
    lateinit var ivRightBg: ImageView
    @BindView
    lateinit var ivPic: ImageView
    @BindView
    lateinit var ivLeftArm: ImageView
    @BindView
    lateinit var ivRightArm: ImageView
    @BindView
    lateinit var ivShadow: ImageView
    @BindView
    lateinit var ivOilDrum: ImageView
    @BindView
    lateinit var ivWarningSign: ImageView

    /**
     * Read once at construction; in edit mode it is 0, so every animation offset becomes 0. It is
     * an Int, so offsets multiplied by the Float progress are Floats.
     */
    private val halfScreenWidth = if (isInEditMode) 0 else ScreenUtil.screenWidth() / 2

    /**
     * Latch that makes applySizes scale the children only once, for the first size with a positive
     * height; later size changes keep those params.
     */
    private var sizeApplied = false
    /**
     * With a single value the animator runs from 0f to 1f. The enter and exit animations both
     * reuse this one instance, which is cancelled before each new start.
     */
    private val animator = ValueAnimator.ofFloat(1f)

    init {
        initView()
    }

    /**
     * The layout must be inflated before any binding or lookup, because the bound fields are
     * lateinit and any access before assignment throws. The arm stage starts hidden, and the
     * background visibility is left as inflated.
     */
    private fun initView() {
        inflate(context, R.layout.layout_bot_template_picture, this)
        if (isInEditMode) {
            ivLeftArm = ViewFinder.find(this, R.id.iv_left_arm)
            ivRightArm = ViewFinder.find(this, R.id.iv_right_arm)
            ivShadow = ViewFinder.find(this, R.id.iv_shadow)
            ivOilDrum = ViewFinder.find(this, R.id.iv_oil_drum)
            ivPic = ViewFinder.find(this, R.id.iv_pic)
            ivWarningSign = ViewFinder.find(this, R.id.iv_warning_sign)
        } else {
            ButterKnife.bind(this)
        }
        setArmsVisible(false)
    }

    /**
     * Loads the URL asynchronously into the centre picture; no size, placeholder or error image is
     * set here.
     */
    fun loadPicture(url: String) {
        GlideApp.with(context)
                .load(url)
                .into(ivPic)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        if (isInEditMode) {
            return
        }
        // In edit mode children keep their inflated sizes, because the shown edit-mode branch does
        // not look up the background views.
        applySizes(w, h)
    }

    private fun applySizes(w: Int, h: Int) {
        // A zero height can arrive before layout, so it is skipped without setting the latch, and
        // a later size can still apply.
        if (h <= 0 || sizeApplied) return
        sizeApplied = true
        // Each scale call turns a dimension resource into pixels with the help of DimenScaler,
        // which is built from the reference width and height dimens and the measured w and h.
        val scaler = DimenScaler(R.dimen.bot_template_pic_layout_width, R.dimen.bot_template_pic_layout_height, w, h)
        val leftBgLP = ivLeftBg.layoutParams as MarginLayoutParams
        val rightBgLP = ivRightBg.layoutParams as MarginLayoutParams
        val picLP = ivPic.layoutParams as MarginLayoutParams
        val leftArmLP = ivLeftArm.layoutParams as MarginLayoutParams
        val rightArmLP = ivRightArm.layoutParams as MarginLayoutParams
        val shadowLP = ivShadow.layoutParams as MarginLayoutParams
        val oilDrumLP = ivOilDrum.layoutParams as MarginLayoutParams
        val warningSignLP = ivWarningSign.layoutParams as MarginLayoutParams
        //background
        scaler.run {
            leftBgLP.width = scale(R.dimen.bot_template_left_bg_width)
            leftBgLP.height = scale(R.dimen.bot_template_left_bg_height)
            leftBgLP.leftMargin = scale(R.dimen.bot_template_left_bg_left_margin)
            leftBgLP.topMargin = scale(R.dimen.bot_template_left_bg_top_margin)

            rightBgLP.width = scale(R.dimen.bot_template_right_bg_width)
            rightBgLP.height = scale(R.dimen.bot_template_right_bg_height)
            rightBgLP.rightMargin = scale(R.dimen.bot_template_right_bg_right_margin)
            rightBgLP.bottomMargin = scale(R.dimen.bot_template_right_bg_bottom_margin)

            //pic
            picLP.height = scale(R.dimen.bot_template_pic_size)
            // The picture is square, so its width copies the already scaled height.
            picLP.width = picLP.height
            picLP.topMargin = scale(R.dimen.bot_template_pic_top_margin)

            //arms
            leftArmLP.width = scale(R.dimen.bot_template_left_arm_width)
            leftArmLP.height = scale(R.dimen.bot_template_left_arm_height)
            leftArmLP.leftMargin = scale(R.dimen.bot_template_left_arm_left_margin)

            rightArmLP.width = scale(R.dimen.bot_template_right_arm_width)
            rightArmLP.height = scale(R.dimen.bot_template_right_arm_height)
            rightArmLP.rightMargin = scale(R.dimen.bot_template_right_arm_right_margin)

            //shadow
            shadowLP.width = scale(R.dimen.bot_template_shadow_width)
            shadowLP.height = scale(R.dimen.bot_template_shadow_height)
            shadowLP.leftMargin = scale(R.dimen.bot_template_shadow_left_margin)
            shadowLP.bottomMargin = scale(R.dimen.bot_template_shadow_bottom_margin)

            //oil drum
            oilDrumLP.width = scale(R.dimen.bot_template_oil_drum_width)
            oilDrumLP.height = scale(R.dimen.bot_template_oil_drum_height)
            oilDrumLP.leftMargin = scale(R.dimen.bot_template_oil_drum_left_margin)
            oilDrumLP.bottomMargin = scale(R.dimen.bot_template_oil_drum_bottom_margin)

            //warning sign
            warningSignLP.width = scale(R.dimen.bot_template_warning_sign_width)
            warningSignLP.height = scale(R.dimen.bot_template_warning_sign_height)
            warningSignLP.rightMargin = scale(R.dimen.bot_template_warning_right_margin)
        }
        // The layout params were changed in place, so a new layout pass is needed for them to take
        // effect.
        requestLayout()
    }

    /**
     * The oil drum and the warning sign belong to the arm stage and change visibility with the
     * arms.
     */
    private fun setArmsVisible(armsVisible: Boolean) {
        ivLeftArm.visibility = if (armsVisible) View.VISIBLE else View.GONE
        ivRightArm.visibility = if (armsVisible) View.VISIBLE else View.GONE
        ivOilDrum.visibility = if (armsVisible) View.VISIBLE else View.GONE
        ivWarningSign.visibility = if (armsVisible) View.VISIBLE else View.GONE
    }

    private fun setBgVisible(bgVisible: Boolean) {
        ivLeftBg.visibility = if (bgVisible) View.VISIBLE else View.GONE
        ivRightBg.visibility = if (bgVisible) View.VISIBLE else View.GONE
    }

    /**
     * Shows one stage and hides the other without animating, and leaves any translation from an
     * earlier animation in place.
     */
    fun showArmsOrBg(indexArmStack: Boolean) {
        setArmsVisible(indexArmStack)
        setBgVisible(!indexArmStack)
    }

    /**
     * Slides the arm stage in and the backgrounds out. With halfScreenWidth 540 at progress 0.25,
     * inOffsetX is 405, so the left arm sits at -405 and the right arm at +405. outOffsetX is
     * -135, so the left background sits at -135 and the right one at +135.
     */
    fun playEnterAnimation() {
        AnimatorHelper.cancel(animator, true)
        animator.addUpdateListener {
            val value = it.animatedValue as Float
            // The offset shrinks from halfScreenWidth to 0, so the left-side pieces arrive from
            // the left and the right-side pieces from the right.
            val inOffsetX = halfScreenWidth * (1 - value)
            ivLeftArm.translationX = -inOffsetX
            ivOilDrum.translationX = -inOffsetX
            ivRightArm.translationX = inOffsetX
            ivWarningSign.translationX = inOffsetX
            val outOffsetX = -halfScreenWidth * value
            ivLeftBg.translationX = outOffsetX
            ivRightBg.translationX = -outOffsetX
        }
        animator.addListener(onStart = {
            setArmsVisible(true)
            setBgVisible(true)
        })
        // Once the slide ends only the arm stage is left visible.
        animator.addListener(onEnd = {
            setBgVisible(false)
        })
        animator.start()
    }

    /**
     * Reverses the enter motion: the arm pieces move from 0 out to ±halfScreenWidth while the
     * backgrounds return from ∓halfScreenWidth to 0.
     */
    fun playExitAnimation() {
        AnimatorHelper.cancel(animator, true)
        animator.addUpdateListener {
            val value = it.animatedValue as Float
            val inOffsetX = -halfScreenWidth * value
            ivLeftArm.translationX = inOffsetX
            ivOilDrum.translationX = inOffsetX
            ivRightArm.translationX = -inOffsetX
            ivWarningSign.translationX = -inOffsetX
            // At progress 0 the backgrounds start where the enter animation left them, so the two
            // animations join without a jump.
            val outOffsetX = -halfScreenWidth * (1 - value)
            ivLeftBg.translationX = outOffsetX
            ivRightBg.translationX = -outOffsetX
        }
        animator.addListener(onStart = {
            setArmsVisible(true)
            setBgVisible(true)
        })
        // Hiding the arm pieces at the end leaves only the backgrounds visible, the reverse of the
        // enter animation's end state.
        animator.addListener(onEnd = {
            setArmsVisible(false)
        })
        animator.start()
    }

    /**
     * Cancels the shared animator so that its listeners stop moving or toggling views once the
     * layout leaves the window.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        AnimatorHelper.cancel(animator, true)
    }
}
