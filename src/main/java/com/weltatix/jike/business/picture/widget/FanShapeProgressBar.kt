/*
 * Draws a square progress indicator: a thin ring with a translucent fill, and inside it a pie
 * slice that grows clockwise from twelve o'clock. setProgress starts a ValueAnimator toward the
 * new value. onDraw reads the animated value and keeps invalidating while the animator runs, so
 * drawing is what drives the animation frames. The view starts GONE and becomes visible on the
 * first setProgress. It fades out once a run that targeted 1.0 finishes, and reset returns it to
 * the hidden zero state.
 */
package com.weltatix.jike.business.picture.widget

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import app.view.animation.ViewAnimations
import com.weltatix.jike.business.picture.R
import app.theme.dipToPx
import app.theme.getColor
import app.uikit.AnimatorUtils
import kotlin.math.max
import kotlin.math.min

/**
 * 扇形进度条视图
 * 设置进度时，进度条会以动画滚动到对应的进度
 */
class FanShapeProgressBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    View(context, attrs, defStyleAttr) {


    // 画笔
    private val mPathFillPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val mPathStrokePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val mCicleShadowPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    // 画笔颜色
    private val mPaintFillColor = getColor(context, R.color.white_ar90)
    // 扇形绘制的区域
    private var mPathBounds: RectF? = null
    // 圆环绘制的区域
    private var mCircleBounds: RectF? = null
    // 扇形与外圈之间的间距
    private val mRingSpace = dipToPx(context, 3).toFloat()
    // 圆环的描边宽度
    private val mRingOutset = dipToPx(context, 1)
    // 目标进度
    private var mTargetProgress = 0f
    // 当前进度Animator
    private var mProgressAnimator: ValueAnimator? = null
    // 当前进度
    private var mProgress = 0f


    /**
     * Prefers the live animator value, so a redraw or a new animation starts from where the slice
     * is actually drawn; it falls back to mProgress when there is no animator.
     */
    private val currentProgress: Float
        get() = mProgressAnimator?.animatedValue as? Float ?: mProgress


    // 整个控件绘制的入口
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        mCircleBounds?.let {
            // The radius is half the width because the circle bounds start at x 0, minus the
            // stroke width so the ring stays inside the view.
            canvas.drawCircle(it.centerX(), it.centerY(), it.centerX() - mRingOutset, mPathStrokePaint)
            canvas.drawCircle(it.centerX(), it.centerY(), it.centerX() - mRingOutset, mCicleShadowPaint)
        }

        mPathBounds?.let {
            // 进度至少显示 mProgressRestrict 的扇形
            val progressDeg = 360f * max(currentProgress, mProgressRestrict)

            canvas.drawArc(it, -90f, progressDeg, true, mPathFillPaint)
        }

        val animator = mProgressAnimator
        if (animator != null) {
            if (animator.isRunning) {
                // The update listener only stores the value, so this repeated invalidate is what
                // requests each animation frame.
                invalidate()
            } else if (mTargetProgress == 1.0f) {
                ViewAnimations.fadeOut(this, 100)
                // Clearing the animator makes the fade-out fire only once and lets later redraws
                // fall back to mProgress.
                mProgressAnimator = null
            }
        }

    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val size = MeasureSpec.getSize(widthMeasureSpec)
        val sizeSpec = MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY)
        // Both dimensions use the width's size, so the view is always square and the height spec
        // is ignored.
        super.onMeasure(sizeSpec, sizeSpec)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        // 扇形
        this.mPathBounds = RectF(mRingSpace, mRingSpace, w.toFloat() - mRingSpace, h.toFloat() - mRingSpace)
        // 外圈
        this.mCircleBounds = RectF(.0f, .0f, w.toFloat(), h.toFloat())
    }

    fun setProgress(progress: Float) {
        // Repeating the current target neither restarts the animation nor changes its timing.
        if (progress == mTargetProgress) {
            return
        }

        // 还没显示时，直接完成不需要显示到屏幕
        if (!isShown && progress == 1f) {
            // Returns before mTargetProgress is updated, so the view stays hidden and the old
            // target is kept.
            return
        }

        mTargetProgress = progress
        visibility = View.VISIBLE

        // 取消上一个动画
        mProgressAnimator?.let {
            AnimatorUtils.cancel(it, false)
        }

        // 根据配置进度滚动到指定位置
        val from = currentProgress
        val to = progress

        // 动画设置
        val animator = ValueAnimator.ofFloat(min(from, to), to)
        animator.addUpdateListener {
            mProgress = it.animatedValue as Float
        }

        val animationDuration = 400L
        //  动画时间和被滚动的进度条的百分比成正比
        animator.duration = (animationDuration * (max(0f, to - from))).toLong()
        animator.start()

        mProgressAnimator = animator

        invalidate()
    }

    fun reset(){
        mProgressAnimator?.let { AnimatorUtils.cancel(it, false) }
        mProgressAnimator = null
        mTargetProgress = 0f
        mProgress = 0f
        // Restores full opacity, which a fade-out may have lowered, so the next run is drawn
        // opaque.
        alpha = 1f
        visibility = View.GONE
        invalidate()
    }

    init {
        mPathFillPaint.apply {
            color = mPaintFillColor
            style = Paint.Style.FILL
        }

        mPathStrokePaint.apply {
            color = mPaintFillColor
            style = Paint.Style.STROKE
            strokeWidth = mRingOutset.toFloat()
        }

        mCicleShadowPaint.apply {
            color = getColor(context, R.color.black_ar20)
            style = Paint.Style.FILL
        }

        // Hidden until setProgress makes it visible.
        visibility = View.GONE
    }

    companion object {
        private const val mProgressRestrict = 0.03f
    }


}
