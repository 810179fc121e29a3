/*
 * Builds and shows a vertical popup menu of text options next to an anchor view, and highlights
 * the option that is currently selected. Each string becomes one inflated row. Tapping a row
 * reports that row's index to the callback and then dismisses the popup. The popup's width comes
 * from a dimension resource and its height grows with the number of entries. It is placed against
 * the screen's right side, just below the anchor's visible bounds.
 */
package com.weltatix.jike.bu.comment.ui.widget

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.PopupWindow
import com.weltatix.jike.R
import ui.binding.DividerItemBinding
import app.theme.getColor
import app.theme.getDimen
import app.theme.getDrawableOrThrow
import app.util.ScreenMetrics
import app.util.ViewUtils

object CommentMenuPopup {
    fun show(anchor: View, data: List<String>, pos: Int, onClick: (pos: Int) -> Unit) {
        anchor.context.let { context ->
            val root = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
            // The height is the item height times the number of entries; for example, three
            // entries give three item heights, and an empty list gives zero height.
            val popHeight = getDimen(context, R.dimen.comment_menu_item_height) * data.size
            val popWidth = getDimen(context, R.dimen.comment_menu_width)
            val popWindow = PopupWindow(popWidth, popHeight)
            data.forEachIndexed { index, it ->
                val item = DividerItemBinding.inflate(LayoutInflater.from(context), root, false)
                item.text.text = it
                // Only the row whose index equals pos gets the accent color and the icon; a pos
                // outside the list's range highlights no row.
                val isSelected = index == pos
                item.text.setTextColor(getColor(context, if (isSelected) R.color.accent else R.color.black_80))
                item.icon.visibility = if (isSelected) View.VISIBLE else View.GONE
                // The last row hides its divider, so no line sits at the popup's bottom edge.
                if (index == data.size - 1) {
                    item.divider.visibility = View.GONE
                }
                root.addView(item.root)
                // The callback runs first and the popup is dismissed afterwards; the click handler
                // uses the popWindow created above.
                item.root.setOnClickListener { onClick(index);popWindow.dismiss() }
            }

            popWindow.apply {
                setBackgroundDrawable(getDrawableOrThrow(context, R.drawable.bg_card_item_selector))
                contentView = root
                // Lets touches outside the popup's bounds reach the window, together with the
                // background drawable set just above.
                isOutsideTouchable = true
                elevation = getDimen(context, R.dimen.card_elevation).toFloat()
                animationStyle = R.style.PopupMenuAnimation
            }

            //展示在锚点下方，靠屏幕右侧
            val rect = ViewUtils.getVisibleRect(anchor)
            // With NO_GRAVITY, x and y are plain offsets. x leaves a gap of one card elevation
            // between the popup's right edge and the screen width, and y is the bottom of the
            // anchor's visible rect.
            popWindow.showAtLocation(
                anchor.rootView,
                Gravity.NO_GRAVITY,
                ScreenMetrics.screenWidth - popWidth - getDimen(context, R.dimen.card_elevation),
                rect.bottom
            )
        }
    }
}
