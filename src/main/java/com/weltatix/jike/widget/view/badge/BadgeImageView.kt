/*
 * ImageView subclass that layers decorations over the image. After the image is drawn,
 * CircleViewHelper draws a circle with an optional border and gradient, BadgePainter draws the
 * badge list, and LiveBadgeHelper draws a live or activity badge on top. Callers configure the
 * helpers through the setters, pass badge data to applyBadgeInfos and toggle decorations with
 * updateBadgeVisibility. onLayout and onSizeChanged cache the padding and the view size in reused
 * objects that onDraw hands to the painter.
 */
package com.weltatix.jike.widget.view.badge

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Point
import android.graphics.Rect
import android.util.AttributeSet
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.Dimension
import com.weltatix.jike.widget.R
import com.weltatix.jike.widget.view.DimImageView
import io.reactivex.Completable
import io.belvinor.android.sdk.ktx.res.dpToPxInt
import java.util.Collections

/**
 * 带 badge 标识的 image
 */

open class BadgeImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
        DimImageView(context, attrs, defStyleAttr) {

    private lateinit var painter: BadgePainter
    private lateinit var circleViewHelper: CircleViewHelper
    private lateinit var liveBadgeHelper: LiveBadgeHelper
    /**
     * Read once from the disable_reload XML attribute and defaults to false.
     */
    private val disableReload: Boolean

    init {
        context.obtainStyledAttributes(attrs, R.styleable.BadgeImageView).also {
            disableReload = it.getBoolean(R.styleable.BadgeImageView_disable_reload, false);
        }.recycle()
        // The helpers are only created outside the layout editor preview, and onDraw and
        // onSizeChanged guard their circle and live-badge calls with the same check.
        if (!isInEditMode) {
            painter = BadgePainter(this)
            circleViewHelper = CircleViewHelper(this)
            liveBadgeHelper = LiveBadgeHelper(this)
        }
    }

    /**
     * Optimization:avoiding allocating objects during a drawing at {@link #onDraw(Canvas)}
     */
    private val paddingRect = Rect()
    private val sizePoint = Point()

    fun setSingleBadgeInfo(info: BadgeInfo?) {
        // A null info clears the badges by passing an empty list, and the returned Completable is
        // dropped here.
        applyBadgeInfos(info?.let { Collections.singletonList(info) } ?: Collections.emptyList())
    }

    /**
     * 开始绘制图片的 live badge
     */
    fun startLiveBadge() {
        liveBadgeHelper.start()
    }

    /**
     * 设置绘制头像下圆形时的描边颜色及宽度
     *
     * @param strokeColor color of stroke
     * @param strokeWidth width of stroke
     */
    fun setCircleBorder(@ColorInt strokeColor: Int, strokeWidth: Float) {
        circleViewHelper.setBorder(strokeColor, strokeWidth)
    }

    /**
     * 设置绘制头像下圆形时的内部渐变
     *
     * @param colorsRes 渐变的顏色，为 ColorRes 的 IntArray
     * @param position  渐变颜色的位置
     * @param angle     渐变的角度
     */
    fun setCircleGradient(@ColorRes colorsRes: IntArray, position: Float, angle: Int) {
        circleViewHelper.setGradient(colorsRes, position, angle)
    }

    /**
     * 设置绘制动态、直播时的图标样式、宽高以及背景色
     *
     * @param badgeSize size of badge image
     * @param stroke    width of background stroke
     * @param paddingH  horizontal padding of text
     * @param paddingV  vertical padding of text
     * @param bgColor   background color
     */
    @SuppressLint("JikePrivateApi")
    fun setLiveBadgeStyle(@Dimension badgeSize: Int = context.dpToPxInt(10),
                          @Dimension stroke: Int = context.dpToPxInt(2),
                          @Dimension paddingH: Int = context.dpToPxInt(4),
                          @Dimension paddingV: Int = context.dpToPxInt(2),
                          @ColorRes bgColor: Int = R.color.jike_live_status_background) {
        liveBadgeHelper.setStyle(badgeSize, stroke, paddingH, paddingV, bgColor)
    }

    fun applyBadgeInfos(badgeInfoList: List<BadgeInfo>): Completable {
        // Hands back BadgePainter's Completable unchanged, so callers decide whether to subscribe
        // to it.
        return painter.setBadgeInfos(badgeInfoList)
    }

    fun updateBadgeVisibility(visible: Boolean) {
        // The non-short-circuit `or` makes sure both helpers receive the new visibility even when
        // the first one reports a change, and the view redraws only if at least one of them
        // returns true.
        if (liveBadgeHelper.updateVisibility(visible) or circleViewHelper.updateCircleVisibility(visible)) {
            invalidate()
        }
    }

    /**
     * The draw order sets the stacking: first the image, then the circle, then the badges, and the
     * live badge on top.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (!isInEditMode) {
            // 先绘制圆形边框
            circleViewHelper.drawCircle(canvas)
        }

        // 绘制图片 badge
        painter.drawBadges(canvas, sizePoint, paddingRect)

        if (!isInEditMode) {
            // 可能要绘制动态、直播图标
            liveBadgeHelper.drawLiveBadge(canvas)
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)

        // 复用已创建的对象，防止重复调用时创建新的对象
        paddingRect.set(paddingLeft, paddingTop, paddingRight, paddingBottom)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        // 复用已创建的对象，防止重复调用时创建新的对象
        sizePoint.x = w
        sizePoint.y = h

        if (!isInEditMode) {
            // 重新设置绘制头像下圆形时渐变的着色器
            circleViewHelper.resize(w, h)
        }
    }
}
