/*
 * ViewGroup that lays out same-size avatar children in one overlapping row. Size, right padding,
 * overlap, draw order and alignment come from attributes; setUsers replaces the children with one
 * BadgeImageView per user. onMeasure sizes every child exactly, and onLayout steps each visible
 * child along by its width plus overlap, starting from a left, centred or right offset based on
 * usedWidth.
 */
package com.weltatix.jike.view.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.weltatix.jike.R
import com.weltatix.jike.library.data.server.meta.user.User
import com.weltatix.jike.lib.image.AvatarLoader
import com.weltatix.jike.lib.image.ImageOptions
import com.weltatix.jike.widget.view.badge.BadgeImageView
import io.belvinor.android.sdk.ktx.ui.dp
import io.belvinor.android.sdk.ktx.ui.useAttrs

class AvatarStackLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ViewGroup(context, attrs, defStyleAttr) {

    private var avatarSize = 0
    private var avatarPadding = 0
    private var overlap = 0
    private var reverseOrder = false
    private var alignment: Alignment = Alignment.LEFT

    /**
     * Width of the row, e.g. 3 avatars of 90 px, padding 0 and overlap -30 give 270 - 60 = 210.
     */
    private val usedWidth get() = childCount * (avatarSize + avatarPadding) + (childCount - 1) * overlap

    init {
        useAttrs(attrs, R.styleable.AvatarStackLayout) {
            avatarSize = getDimensionPixelSize(2, context.dp(30))
            avatarPadding = getDimensionPixelSize(0, 0)
            // Subtracting the padding keeps the step between avatars equal to avatarSize plus the
            // attribute overlap; with size 90, padding 6 and attribute -30, overlap is -36 and the
            // step is 96 - 36 = 60.
            overlap = getDimensionPixelSize(1, -context.dp(10)) - avatarPadding
            reverseOrder = getBoolean(4, false)
            val alignmentValue = getInt(3, Alignment.LEFT.ordinal)
            // Values outside the enum range fall back to LEFT.
            alignment = if (alignmentValue in 0..Alignment.values().lastIndex) Alignment.values()[alignmentValue] else Alignment.LEFT
        }

        // Needed so that getChildDrawingOrder is consulted.
        isChildrenDrawingOrderEnabled = true

        // Three placeholder images give the layout editor something to preview.
        if (isInEditMode) {
            repeat(3) {
                val child = ImageView(context)
                child.setImageResource(R.drawable.bg_home_core_member)
                addView(child)
            }
        }
    }

    fun setUsers(users: List<User>, option: ImageOptions) {
        removeAllViews()
        for (u in users) {
            val v = BadgeImageView(context)
            // The avatar padding goes on the right side only, inside the avatarSize +
            // avatarPadding width set in onMeasure.
            v.setPadding(v.paddingLeft, v.paddingTop, avatarPadding, v.paddingBottom)
            addView(v)

            AvatarLoader.load(u, v, option)
        }
    }

    override fun getChildDrawingOrder(childCount: Int, i: Int): Int {
        // Reversed order draws child 0 last, so the first avatar sits on top; otherwise each later
        // avatar covers the one before it.
        return if (reverseOrder) {
            childCount - i - 1
        } else {
            i
        }
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        var x = when (alignment) {
            Alignment.LEFT ->
                paddingLeft
            // For example, width 300, usedWidth 210 and no padding start the row at 45.
            Alignment.CENTER ->
                ((measuredWidth - usedWidth - paddingLeft - paddingRight) / 2) + paddingLeft
            Alignment.RIGHT ->
                measuredWidth - usedWidth - paddingRight
        }
        val y = paddingTop
        val h = height - paddingBottom

        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility != View.VISIBLE) {
                continue
            }

            // Each child spans the full content height from paddingTop to height minus
            // paddingBottom.
            child.layout(x, y, x + child.measuredWidth, h)
            x += child.measuredWidth + overlap
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthSpecMode = MeasureSpec.getMode(widthMeasureSpec)
        val widthSpecSize = MeasureSpec.getSize(widthMeasureSpec)

        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        val heightSpecSize = MeasureSpec.getSize(heightMeasureSpec)

        val childWidthSpec = MeasureSpec.makeMeasureSpec(avatarSize + avatarPadding, MeasureSpec.EXACTLY)
        val childHeightSpec = MeasureSpec.makeMeasureSpec(avatarSize, MeasureSpec.EXACTLY)

        for (i in 0 until childCount) {
            getChildAt(i).measure(childWidthSpec, childHeightSpec)
        }

        // Without an exact spec the width is padding plus usedWidth and the height is padding plus
        // avatarSize.
        val desiredWidth = if (widthSpecMode == MeasureSpec.EXACTLY) widthSpecSize else (paddingLeft + usedWidth + paddingRight)
        val desiredHeight = if (heightMode == MeasureSpec.EXACTLY) heightSpecSize else (paddingTop + avatarSize + paddingBottom)

        setMeasuredDimension(desiredWidth, desiredHeight)
    }

    private enum class Alignment {
        LEFT, CENTER, RIGHT
    }

}
