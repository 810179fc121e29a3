/*
 * A FrameLayout with one centered text view that shows a follow state and serves as the view for
 * FollowController, which drives it through updateContent. XML attributes set the text size, the
 * two text colors and the two background colors. initView reads them, adds the text view and then
 * calls the onInitialized hook. The first state shown after construction or after detaching is
 * applied directly. Later state changes animate the background between the two colors, and clicks
 * are dropped while that animation runs. Subclasses can override shouldSkipAnimation and
 * createDefaultAction to change how the background is applied.
 */
package com.weltatix.jike.component.user.follow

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
import animation.DecorationUtils
import animation.ScaleAnimation
import com.weltatix.jike.component.user.R
import com.jakewharton.rxbinding3.view.clicks
import io.reactivex.Observable
import app.shape.ShapeBackgrounds
import app.theme.color
import app.theme.dipToPx
import io.belvinor.android.sdk.ktx.res.useAttrs
import app.uikit.AnimatorFactory
import app.uikit.AnimatorUtils

open class FollowButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle), FollowController.FollowView {
    /**
     * Color resources used when the matching XML attribute is absent.
     */
    companion object {
        private val defaultTextColorFollowed = R.color.solid_gray_2
        private val defaultTextColorNotFollow = R.color.solid_gray_4
        private val defaultBgColorFollowed = R.color.transparent
        private val defaultBgColorNotFollow = R.color.bg_jikeYellow
    }

    protected lateinit var tvContent: TextView

    /**
     * Color resource ids, not resolved colors; they are resolved through context.color only when
     * applied.
     */
    private var textColorFollowed = 0
    private var textColorNotFollow = 0

    /**
     * Also resource ids; updateContent compares them with R.color.transparent to choose between
     * the fill and the outline paths.
     */
    protected var bgColorFollowed = 0
    protected var bgColorNotFollow = 0

    //首次显示关注状态时不播放动画, 之后的切换才播放
    private var stateSet = false

    /**
     * The last animator started; clicks are ignored while it runs, and it is ended on detach.
     */
    private var animator: ValueAnimator? = null

    /**
     * Custom labels; while null, followedText() and notFollowText() fall back to string resources.
     */
    private var followedText: String? = null
    private var notFollowText: String? = null
    /**
     * Stays null until the first updateContent, so that first call is never skipped as a repeat of
     * the current state.
     */
    private var following: Boolean? = null

    init {
        initView(attrs)
    }

    /**
     * The label changes at once only if the current state is followed; otherwise the text waits
     * until the controller next asks for followedText().
     */
    fun setFollowedText(followedText: String) {
        this.followedText = followedText
        if (following == true) {
            tvContent.text = followedText
        }
    }

    fun setNotFollowText(notFollowText: String) {
        this.notFollowText = notFollowText
        if (following == false) {
            tvContent.text = notFollowText
        }
    }

    override fun followedText(): String {
        return followedText ?: context.getString(R.string.followed)
    }

    override fun notFollowText(): String {
        return notFollowText ?: context.getString(R.string.follow)
    }

    override fun context(): Context {
        return context
    }

    /**
     * Returns early when the state is unchanged. startColor is the new state's background and
     * endColor is the previous one.
     */
    override fun updateContent(str: String, isFollowed: Boolean) {
        if (isFollowed == following) {
            return
        }
        following = isFollowed
        tvContent.setTextColor(tvContent.context.color(if (isFollowed) textColorFollowed else textColorNotFollow))
        val startColor = if (isFollowed) bgColorFollowed else bgColorNotFollow
        val endColor = if (isFollowed) bgColorNotFollow else bgColorFollowed
        val startTransparent = startColor == R.color.transparent
        val endTransparent = endColor == R.color.transparent
        //有动画初始化, 才开始播放
        if (!stateSet || shouldSkipAnimation() || (startTransparent && endTransparent)) {
            stateSet = true
            tvContent.text = str
            if (startTransparent) {
                runDefaultAction()
            } else {
                createAction(isFollowed).applyTo(this)
            }
            return
        }
        // With the defaults, switching to followed calls fadeAnimator(false, bg_jikeYellow), and
        // switching back calls fadeAnimator(true, bg_jikeYellow). Either way, fadeAnimator
        // receives the non-transparent color.
        animator = when {
            //透明与不透明背景之间切换
            startTransparent != endTransparent -> {
                // On each callback, the given value gets the same Integer.MAX_VALUE shadow radius
                // as createAction and is applied to this view.
                AnimatorFactory.fadeAnimator(context, endTransparent, if (endTransparent) startColor else endColor) {
                    it.withShadowRadiusAttr(Integer.MAX_VALUE).applyTo(this)
                }
            }
            //两种不透明背景之间切换
            else -> AnimatorFactory.colorAnimator(context, endColor, startColor) {
                it.withShadowRadiusAttr(Integer.MAX_VALUE).applyTo(this)
            }
        }.apply {
            // When the new background is transparent, the fade finishes by drawing the outline, so
            // the end result matches the non-animated path.
            if (startTransparent) {
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationRepeat(animator: Animator) {
                    }

                    override fun onAnimationEnd(animator: Animator) {
                        runDefaultAction()
                    }

                    override fun onAnimationCancel(animator: Animator) {
                    }

                    override fun onAnimationStart(animator: Animator) {
                    }

                })
            }
            start()
        }
        // The text changes right after the animation starts; the text color was already switched
        // above.
        tvContent.text = str

    }

    val text: String
        get() = tvContent.text.toString()

    /**
     * Clicks that arrive while the background animation runs are filtered out, so the controller
     * cannot toggle mid-animation.
     */
    override fun clicks(): Observable<Unit> {
        return (this as android.view.View).clicks().filter { isNotAnimating(it) }
    }

    /**
     * Ends any running animation and resets stateSet, so the first state after reattaching is
     * applied without animation.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        animator?.let { AnimatorUtils.end(it, false) }
        stateSet = false
    }

    /**
     * Runs at the end of initView, after tvContent is added; in edit mode it is never called.
     */
    protected open fun onInitialized() {}


    /**
     * Subclasses return true to always apply backgrounds directly.
     */
    protected open fun shouldSkipAnimation(): Boolean {
        return false
    }

    /**
     * The background for a transparent state: a tint_separator stroke with the largest corner
     * radius.
     */
    protected open fun createDefaultAction(): ShapeBackgrounds.BaseBuilder {
        return ShapeBackgrounds.strokeBuilderWithColor(R.color.tint_separator)
                .withCornerRadiusAttr(Integer.MAX_VALUE)
    }

    /**
     * In layout editor preview this returns early, so no attributes are read, no text view is
     * added and onInitialized is not called.
     */
    private fun initView(attrs: AttributeSet?) {
        if (isInEditMode) {
            return
        }
        var textSize = 0
        var disableFeedback = false
        useAttrs(attrs, R.styleable.FollowButton) {

            // A dimen resource id, text_13 by default; it is later resolved in pixels through
            // getDimension.
            textSize = getResourceId(R.styleable.FollowButton_fb_text_size, R.dimen.text_13)
            disableFeedback = getBoolean(R.styleable.FollowButton_fb_disable_feedback, false)

            textColorFollowed =
                    getResourceId(R.styleable.FollowButton_fb_text_color_followed, defaultTextColorFollowed)
            textColorNotFollow =
                    getResourceId(R.styleable.FollowButton_fb_text_color_not_follow, defaultTextColorNotFollow)

            bgColorFollowed =
                    getResourceId(R.styleable.FollowButton_fb_bg_color_followed, defaultBgColorFollowed)
            bgColorNotFollow =
                    getResourceId(R.styleable.FollowButton_fb_bg_color_not_follow, defaultBgColorNotFollow)
        }

        tvContent = AppCompatTextView(context).apply {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(textSize))
            // The text starts in the not-follow color; the followed color is applied only by
            // updateContent.
            setTextColor(this@FollowButton.context.color(textColorNotFollow))
        }

        //就中间文字
        addView(tvContent, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT).apply { gravity = Gravity.CENTER })

        // 56dp converted to pixels.
        minimumWidth = context.dipToPx(56f)

        // Adds a scale effect on touch unless fb_disable_feedback is true.
        if (!disableFeedback) {
            DecorationUtils.addFeedback(this, ScaleAnimation())
        }

        onInitialized()
    }

    /**
     * True when no animator exists or it has stopped; the Unit argument is unused.
     */
    private fun isNotAnimating(it: Unit) = animator?.isRunning != true

    private fun createAction(isFollowed: Boolean): ShapeBackgrounds.BaseBuilder {
        return ShapeBackgrounds.fillBuilderWithColor(if (isFollowed) bgColorFollowed else bgColorNotFollow)
                .withShadowRadiusAttr(Integer.MAX_VALUE)
    }

    private fun runDefaultAction() {
        createDefaultAction().applyTo(this)
    }

}
