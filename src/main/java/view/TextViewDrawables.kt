package view

import android.graphics.drawable.Drawable
import android.os.Build
import android.text.Layout
import android.text.StaticLayout
import android.widget.TextView
import app.theme.getDrawableOrThrow

/**
 * 创建静态排版
 */
fun TextView.createStaticLayout(source: CharSequence, width: Int? = null): StaticLayout {
    // Before the view is laid out getWidth() is 0, so pass width explicitly then.
    val realWidth = width ?: getWidth()

    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        StaticLayout.Builder.obtain(source, 0, source.length, paint, realWidth).build()
    } else {
        // Only this path passes the view's line spacing and font padding; the builder path uses
        // its own defaults.
        StaticLayout(source, paint, realWidth, Layout.Alignment.ALIGN_NORMAL,
            lineSpacingMultiplier, lineSpacingExtra, includeFontPadding
        )
    }
}

/**
 * 设置 CompoundDrawable [drawable] 在 [direction] 的位置与大小 [size]，并设置文本和图标的间距 [padding]。
 * 如果 [size] 为 null，则使用 [drawable] 的大小（即 [Drawable.getMinimumWidth] x [Drawable.getMinimumHeight]）。
 * 如果 [padding] 为 null，则不执行 [TextView.setCompoundDrawablePadding]。
 */
fun TextView.setDrawable(drawable: Drawable?, direction: CompoundSide, size: Int?, padding: Int?) {
    val oldDrawables = compoundDrawables
    // setCompoundDrawables draws with the drawable's current bounds, so they are set first; a
    // given size makes it square, e.g. 24 gives 24x24.
    drawable?.setBounds(
        0, 0,
        size ?: drawable.minimumWidth,
        size ?: drawable.minimumHeight
    )

    // The other three sides keep their current drawables; a null drawable clears only the chosen
    // side.
    setCompoundDrawables(
        if (direction == CompoundSide.LEFT) drawable else oldDrawables[0],
        if (direction == CompoundSide.TOP) drawable else oldDrawables[1],
        if (direction == CompoundSide.RIGHT) drawable else oldDrawables[2],
        if (direction == CompoundSide.BOTTOM) drawable else oldDrawables[3]
    )

    // Null keeps whatever padding the view already has.
    if (padding != null) {
        compoundDrawablePadding = padding
    }
}

/**
 * 设置左侧 CompoundDrawable [drawable] 的位置与大小 [size]，并设置文本和图标的间距 [padding]。
 * 如果 [size] 不传，则使用 [drawable] 的大小（即 [Drawable.getMinimumWidth] x [Drawable.getMinimumHeight]）。
 * 如果 [padding] 不传，则不执行 [TextView.setCompoundDrawablePadding]。
 */
fun TextView.setDrawableLeft(drawable: Drawable?, size: Int? = null, padding: Int? = null) {
    setDrawable(drawable, CompoundSide.LEFT, size, padding)
}

/**
 * 设置左侧 CompoundDrawable [resId] 的大小 [size]，并设置文本和图标的间距 [padding]。
 * 如果 [size] 不传，则使用该图标的大小（即 [Drawable.getMinimumWidth] x [Drawable.getMinimumHeight]）。
 * 如果 [padding] 不传，则不执行 [TextView.setCompoundDrawablePadding]。
 */
fun TextView.setDrawableLeft(resId: Int, size: Int? = null, padding: Int? = null) {
    setDrawableLeft(context.getDrawableOrThrow(resId), size, padding)
}

/**
 * 设置右侧 CompoundDrawable [drawable] 的位置与大小 [size]，并设置文本和图标的间距 [padding]。
 * 如果 [size] 不传，则使用 [drawable] 的大小（即 [Drawable.getMinimumWidth] x [Drawable.getMinimumHeight]）。
 * 如果 [padding] 不传，则不执行 [TextView.setCompoundDrawablePadding]。
 */
fun TextView.setDrawableRight(drawable: Drawable?, size: Int? = null, padding: Int? = null) {
    setDrawable(drawable, CompoundSide.RIGHT, size, padding)
}

/**
 * 设置右侧 CompoundDrawable [resId] 的大小 [size]，并设置文本和图标的间距 [padding]。
 * 如果 [size] 不传，则使用该图标的大小（即 [Drawable.getMinimumWidth] x [Drawable.getMinimumHeight]）。
 * 如果 [padding] 不传，则不执行 [TextView.setCompoundDrawablePadding]。
 */
fun TextView.setDrawableRight(resId: Int, size: Int? = null, padding: Int? = null) {
    setDrawableRight(context.getDrawableOrThrow(resId), size, padding)
}
