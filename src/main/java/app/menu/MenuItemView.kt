/*
 * Inflates and binds one menu row for a MenuItem, including a strip of option chips when the item
 * has options. Clicks are not acted on here: a row click passes the item to onItemClick, and a
 * chip click passes its OptionItem to onOptionClick, leaving the action to the caller.
 */
package app.menu

import android.content.Context
import android.content.res.ColorStateList
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import animation.ScaleAnimation
import animation.DecorationUtils
import com.weltatix.jike.library.widget.R
import app.ui.sheet.DesignMenuPageItemBinding
import app.shape.ShapeBackgrounds
import app.theme.dipToPx
import app.theme.getColor
import view.takeIfVisible

fun createView(context: Context, item: MenuItem, onItemClick: (MenuItem) -> Unit, onOptionClick: (OptionItem) -> Unit): View {
    return bindView(context, item, onItemClick, onOptionClick)
}

private fun bindView(context: Context, item: MenuItem, onItemClick: (MenuItem) -> Unit, onOptionClick: (OptionItem) -> Unit): View {
    return DesignMenuPageItemBinding.inflate(LayoutInflater.from(context)).apply {
        // Danger items use the error tint for both title and icon, and other items use the primary
        // tint.
        val tintColor = getColor(context, if (item.isDanger) R.color.tint_error else R.color.tint_primary)
        tvContent.text = item.title
        tvContent.setTextColor(tintColor)
        // The hint is shown only when it is non-empty and the item has no options; otherwise the
        // chip strip is shown instead.
        tvHint.takeIfVisible { item.hint.isNullOrEmpty().not() && item.options.isEmpty() }
            ?.text = item.hint
        ivIcon.takeIfVisible { item.icon != null }
            ?.setImageDrawable(item.icon)
        ivIcon.imageTintList = ColorStateList.valueOf(tintColor)
        ivTailIcon.takeIfVisible { item.tailIcon != null }
            ?.setImageDrawable(item.tailIcon)
        // Option groups also get the arrow, because OptionsBuilder mirrors each option into
        // subItems.
        ivRightArrow.visibility = if (item.subItems.isNotEmpty()) View.VISIBLE else View.GONE
        layFlexItem.takeIfVisible { item.options.isNotEmpty() }
            ?.apply {
                // Any existing children are cleared, then one chip is added per option in list
                // order.
                removeAllViews()
                item.options.forEach {
                    val view = createOptionView(context, it.title) {
                        onOptionClick(it)
                    }
                    addView(view)
                }
            }
        ShapeBackgrounds.fillBuilderWithColor(R.color.bg_surface_body_2)
            .withShadowRadiusDimen(R.dimen.design_menu_item_radius)
            .applyTo(root)
        root.setOnClickListener {
            onItemClick(item)
        }
    }.root
}

private fun createOptionView(context: Context, s: String, onClick: () -> Unit): TextView {
    return AppCompatTextView(context).apply {
        text = s
        textSize = 12F
        gravity = Gravity.CENTER
        maxLines = 1
        includeFontPadding = false
        setTextColor(getColor(context, R.color.tint_secondary))
        // Padding of 10 by 6 dp is converted to pixels so chip size follows screen density.
        val paddingH = dipToPx(context, 10)
        val paddingV = dipToPx(context, 6)
        setPadding(paddingH, paddingV, paddingH, paddingV)
        ShapeBackgrounds.strokeBuilderWithColor(R.color.tint_separator_2)
            .withStrokeWidth(1F)
            .withCornerRadius(4F)
            .applyTo(this)

        setOnClickListener {
            onClick()
        }

        DecorationUtils.attachAnimation(this, ScaleAnimation(0.95F))
    }
}
