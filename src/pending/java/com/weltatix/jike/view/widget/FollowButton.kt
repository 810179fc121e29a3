/*
 * A follow/unfollow toggle built as a FrameLayout around a centered text view, acting as
 * FollowPresenter's target. The presenter calls setState, and updateState then sets the text
 * colour, the label and the background through FollowActions. The styleable attributes are kept as
 * resource ids and resolved only when applied. The first state after attaching is applied directly
 * and sets the animating flag; later changes animate between backgrounds, and detaching resets the
 * flag. Clicks are dropped while a colour animation runs.
 */
package com.weltatix.jike.view.widget

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import com.jakewharton.rxbinding3.view.clicks as viewClicks
import com.weltatix.jike.R
import com.weltatix.jike.core.util.DimenUtils
import com.weltatix.jike.ui.presenter.FollowPresenter
import com.weltatix.jike.widget.animation.AnimationFactory
import com.weltatix.jike.widget.animation.AnimatorUtils
import com.weltatix.jike.widget.effect.FadeIn
import com.weltatix.jike.widget.effect.attach
import com.weltatix.jike.widget.view.FollowActions
import io.belvinor.android.sdk.ktx.resource.colorOf
import io.belvinor.android.sdk.ktx.resource.dpToPx
import io.belvinor.android.sdk.ktx.resource.useAttrs
import io.reactivex.Observable

open class FollowButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), FollowPresenter.Target {

    /**
     * Created in initAttrs and never replaced.
     */
    protected lateinit var tvContent: TextView

    private var colorAnimator: ValueAnimator? = null

    /**
     * These hold colour resource ids, not resolved colours. A value of R.color.white selects the
     * default drawable style.
     */
    protected var bgColorFollowed = 0
    protected var bgColorNotFollow = 0

    private var followedColor = 0
    private var notFollowColor = 0
    private var notFollowText: String? = null
    private var followedText: String? = null
    /**
     * Null until the first state arrives, so the first updateState call always proceeds.
     */
    private var isFollowed: Boolean? = null
    /**
     * False until a state has been applied while attached. While it is false, the next state is
     * applied without animation.
     */
    private var animating = false

    val text: String
        get() = tvContent.text.toString()

    /**
     * Taps during a running background animation are ignored, so a toggle cannot be issued
     * mid-transition.
     */
    override fun clicks(): Observable<Unit> = viewClicks()
            .filter {
                val animator = colorAnimator
                animator == null || !animator.isRunning
            }

    override fun getFollowedText(): String {
        return followedText ?: context.getString(R.string.followed)
    }

    override fun getNotFollowText(): String {
        return notFollowText ?: context.getString(R.string.follow)
    }

    override fun setState(content: String, followed: Boolean) {
        updateState(content, followed)
    }

    init {
        initAttrs(attrs)
    }

    private fun initAttrs(attrs: AttributeSet?) {
        var textSize = 0
        var fadeInDisabled = false
        useAttrs(attrs, R.styleable.FollowButton) {
            // Keeps a dimension resource id, which is resolved to pixels below.
            textSize = getResourceId(R.styleable.FollowButton_followButton_textSize, R.dimen.primary)
            fadeInDisabled = getBoolean(R.styleable.FollowButton_followButton_disableFadeIn, false)
            followedColor = getResourceId(R.styleable.FollowButton_followButton_textColorFollowed, R.color.text_light)
            notFollowColor = getResourceId(R.styleable.FollowButton_followButton_textColorNotFollow, R.color.inverted)
            bgColorFollowed = getResourceId(R.styleable.FollowButton_followButton_bgColorFollowed, R.color.white)
            bgColorNotFollow = getResourceId(R.styleable.FollowButton_followButton_bgColorNotFollow, R.color.text_default)
        }
        tvContent = AppCompatTextView(context).apply {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, DimenUtils.dimen(textSize))
            setTextColor(context.colorOf(notFollowColor))
            val lp = FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    .apply {
                        gravity = Gravity.CENTER
                    }
            addView(this, lp)
        }
        minimumWidth = context.dpToPx(56f)
        if (!fadeInDisabled) {
            attach(FadeIn())
        }
        // Called last, after tvContent exists, so subclasses can restyle it.
        onViewInit()
    }

    protected open fun onViewInit() {}

    private fun applyDefaultStyle() {
        createDefaultAction().applyTo(this)
    }

    /**
     * The pill look (maximum corner radius) used whenever the background id is R.color.white.
     */
    protected open fun createDefaultAction(): FollowActions.ActionBuilder {
        return FollowActions.forResource(R.color.bg_follow_default)
                .cornerRadius(Int.MAX_VALUE)
    }

    private fun createActionFor(followed: Boolean): FollowActions.ActionBuilder {
        val color = if (followed) bgColorFollowed else bgColorNotFollow
        return FollowActions.forColor(color)
                .zIndex(Int.MAX_VALUE)
    }

    open fun updateState(content: String, followed: Boolean) {
        // Repeating the current state does nothing, even if the label differs.
        if (followed == isFollowed) return
        isFollowed = followed
        val previousAnimator = colorAnimator
        // The field is cleared before cancelling. The cancelled animator's end callback then fails
        // its identity check and does not reapply the default style.
        colorAnimator = null
        previousAnimator?.cancel()
        tvContent.setTextColor(tvContent.context.colorOf(if (followed) followedColor else notFollowColor))
        // 根据新的状态，确定目标颜色
        val color = if (followed) bgColorFollowed else bgColorNotFollow
        // color is the new state's background id and colorTo the other state's. With the defaults,
        // followed = true gives color = white and colorTo = text_default.
        val colorTo = if (followed) bgColorNotFollow else bgColorFollowed
        val isDefaultDrawable = color == R.color.white
        val isTargetDefaultDrawable = colorTo == R.color.white
        // 不进行动画
        if (!animating
                || shouldSkipAnimation()
                || isTargetDefaultDrawable && isDefaultDrawable) {
            animating = true
            tvContent.text = content
            if (isDefaultDrawable) {
                applyDefaultStyle()
            } else {
                // 按钮变色
                createActionFor(followed).applyTo(this)
            }
        } else {
            // Switching between the white default style and a plain colour uses the follow
            // animator, which is given whichever id is not white. In the example above that is
            // text_default.
            val animator = if (isDefaultDrawable != isTargetDefaultDrawable) {
                AnimationFactory.createFollowAnimator(context, isTargetDefaultDrawable, if (isTargetDefaultDrawable) color else colorTo) {
                    apply(it)
                }
            } else {
                // 按钮变色
                AnimationFactory.createColorAnimator(context, colorTo, color) {
                    apply(it)
                }
            }
            // The new state is white, so the default style is applied once this animator ends,
            // provided it is still the current one.
            if (isDefaultDrawable) {
                animator.addListener(object : Animator.AnimatorListener {

                    override fun onAnimationRepeat(animation: Animator?) {
                    }

                    override fun onAnimationCancel(animation: Animator?) {
                    }

                    override fun onAnimationStart(animation: Animator?) {
                    }

                    override fun onAnimationEnd(animation: Animator) {
                        if (colorAnimator === animation) {
                            applyDefaultStyle()
                        }
                    }
                })
            }
            colorAnimator = animator
            animator.start()
            // The label changes as the animation starts, not when it ends.
            tvContent.text = content
        }
    }

    /**
     * Hook for subclasses to force immediate state changes.
     */
    protected open fun shouldSkipAnimation() = false

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        colorAnimator?.apply {
            AnimatorUtils.cancel(this, false)
        }
        // The next state after reattaching is applied without animation.
        animating = false
    }

    companion object {
        /**
         * Callback given to the AnimationFactory builders. It lifts each target to the top z-index
         * and applies it to the button.
         */
        private fun FollowButton.apply(target: FollowActions.ActionTarget) {
            target
                    .zIndex(Int.MAX_VALUE)
                    .applyTo(this)
        }
    }

    fun setFollowedText(followedText: String) {
        this.followedText = followedText
        // The label is only replaced when the followed state is showing. Before any state arrives
        // (null), the text stays unchanged.
        if (isFollowed == true) {
            tvContent.text = followedText
        }
    }

    fun setNotFollowText(notFollowText: String) {
        this.notFollowText = notFollowText
        if (isFollowed == false) {
            tvContent.text = notFollowText
        }
    }
}
