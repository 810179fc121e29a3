/*
 * Lays out a row of same-size avatar views that overlap by a set offset, placed left, centered or
 * right inside the padding. Size, extra width, offset, draw order and gravity are read from XML
 * attributes once in init, and setUsers replaces all children with loaded avatar views. onMeasure
 * and onLayout both rely on the usedWidth formula and on every child having the same exact size. A
 * custom drawing order decides whether the first or the last avatar sits on top where they
 * overlap.
 */
package com.weltatix.jike.library.widget.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import avatar.AvatarOptions
import avatar.loadAvatar
import com.jakewharton.rxbinding4.view.clicks
import com.weltatix.jike.library.data.server.meta.user.User
import com.weltatix.jike.library.widget.R
import com.weltatix.jike.library.widget.badge.AvatarImageView
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import app.theme.dipToPx
import io.belvinor.android.sdk.ktx.res.useAttrs
import java.util.concurrent.TimeUnit

class AvatarStackLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : ViewGroup(context, attrs, defStyle) {

    private var avatarSize = 0
    private var avatarExtraSize = 0
    private var avatarOffset = 0
    private var reverseOrder = false
    private var gravity = Gravity.LEFT

    private enum class Gravity {
        LEFT,
        CENTER,
        RIGHT
    }

    /**
     * Counts every child whatever its visibility: with size 30, extra 0 and offset -10, three
     * children take 3*30 + 2*(-10) = 70. With no children it equals -avatarOffset.
     */
    private val usedWidth: Int
        get() = childCount * (avatarSize + avatarExtraSize) + (childCount - 1) * avatarOffset;

    init {
        useAttrs(attrs, R.styleable.AvatarStackLayout) {
            avatarSize = getDimensionPixelSize(R.styleable.AvatarStackLayout_avatar_size, context.dipToPx(30))
            avatarExtraSize = getDimensionPixelSize(R.styleable.AvatarStackLayout_avatar_extra_size, 0)
            // Extra size is subtracted so the step between avatar lefts stays avatar_size plus the
            // attribute offset: size 90, extra 6 and offset -30 store -36, and each step is 96 -
            // 36 = 60.
            avatarOffset = getDimensionPixelSize(R.styleable.AvatarStackLayout_avatar_offset, -context.dipToPx(10)) - avatarExtraSize
            reverseOrder = getBoolean(R.styleable.AvatarStackLayout_reverse_order, false)

            val g = Gravity.LEFT
            val gi = getInt(R.styleable.AvatarStackLayout_layout_gravity, g.ordinal)
            val values = Gravity.values()
            // An out-of-range enum value falls back to LEFT.
            gravity = if (gi in 0..values.lastIndex) {
                values[gi]
            } else g

        }

        // Without this flag getChildDrawingOrder is not consulted.
        this.isChildrenDrawingOrderEnabled = true

        // 预览用
        if (isInEditMode) {
            for (i in 0 until 3) {
                addView(ImageView(context).apply { setImageResource(R.drawable.placeholder_default_avatar) })
            }
        }
    }

    /**
     * When reversed, the first child is drawn last and covers its neighbours; with three children,
     * i = 0 maps to 2.
     */
    override fun getChildDrawingOrder(childCount: Int, i: Int): Int {
        if (reverseOrder) {
            return childCount - i - 1
        }
        return i
    }

    /**
     * Replaces every child with one avatar per user, in list order. The right padding equals
     * avatarExtraSize, so inside the exact child width of size plus extra the image keeps
     * avatarSize. Clicks are throttled so only the first in each 500 ms window reaches
     * onAvatarClick; no listener is set when it is null.
     */
    @SuppressLint("CheckResult")
    fun setUsers(users: List<User>, option: AvatarOptions, onAvatarClick: ((View, User) -> Unit)? = null) {
        removeAllViews()
        users.forEach { user ->
            val avatarView = AvatarImageView(context)
            avatarView.setPadding(avatarView.paddingLeft, avatarView.paddingTop, avatarExtraSize, avatarView.paddingBottom)
            this.addView(avatarView)
            user.loadAvatar(avatarView, option)
            onAvatarClick?.let { click -> avatarView.clicks().throttleFirst(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).subscribe { click(avatarView, user) } }
        }
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        // For CENTER, a width of 200, usedWidth of 70 and padding of 10 on each side give a start
        // of (200 - 70 - 20) / 2 + 10 = 65.
        var curLeft: Int = when (gravity) {
            Gravity.LEFT -> {
                paddingLeft
            }

            Gravity.CENTER -> {
                (measuredWidth - usedWidth - paddingLeft - paddingRight) / 2 + paddingLeft
            }

            Gravity.RIGHT -> {
                measuredWidth - usedWidth - paddingRight
            }
        }

        val top = paddingTop
        val bottom = height - paddingBottom

        // Hidden children get no bounds and take no step, though usedWidth still counts them. Each
        // child's height spans the padded view height rather than its measured height.
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility == View.VISIBLE) {
                child.layout(curLeft, top, curLeft + child.measuredWidth, bottom)
                curLeft += (child.measuredWidth + avatarOffset)
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthSpecMode = View.MeasureSpec.getMode(widthMeasureSpec)
        val widthSpecSize = View.MeasureSpec.getSize(widthMeasureSpec)

        val heightSpecMode = View.MeasureSpec.getMode(heightMeasureSpec)
        val heightSpecSize = View.MeasureSpec.getSize(heightMeasureSpec)

        // Every child is forced to the same size, which usedWidth and onLayout assume.
        val childWidthSpec = View.MeasureSpec.makeMeasureSpec(avatarSize + avatarExtraSize, View.MeasureSpec.EXACTLY)
        val childHeightSpec = View.MeasureSpec.makeMeasureSpec(avatarSize, View.MeasureSpec.EXACTLY)

        for (i in 0 until childCount) {
            val child = getChildAt(i)
            child.measure(childWidthSpec, childHeightSpec)
        }

        // For AT_MOST and UNSPECIFIED alike the width is the row width plus padding; only an
        // EXACTLY spec is taken as given. Height works the same way from avatarSize.
        val width = if (widthSpecMode != View.MeasureSpec.EXACTLY) usedWidth + paddingLeft + paddingRight else widthSpecSize
        val height = if (heightSpecMode != View.MeasureSpec.EXACTLY) avatarSize + paddingTop + paddingBottom else heightSpecSize

        setMeasuredDimension(width, height)
    }
}
