/*
 * A pill-shaped toggle row with an icon and a label. Tapping it flips the checked flag, restyles
 * the icon, the text and the background, and then passes the new value to the callback given to
 * bind. The picker sheet in CommentGroupLayout uses one of these rows for each audience flag.
 */
package com.weltatix.jike.bu.personalupdate.create.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.LinearLayout
import app.shape.ShapeBackgrounds
import app.theme.dipToPx
import app.theme.getColor
import com.weltatix.jike.R
import ui.binding.ImageTextBinding4

class CommentGroupItemLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * The unchecked styling is applied only once setChecked runs, because init never calls
     * updateAppearance.
     */
    private var checked: Boolean = false
    private val binding = ImageTextBinding4.inflate(LayoutInflater.from(context), this)

    private fun updateAppearance() {
        binding.image.setColorFilter(
            getColor(
                context,
                if (checked) R.color.jikeMainText
                else R.color.jikePrimaryText
            )
        )
        binding.text.setTextColor(
            getColor(
                context,
                if (checked) R.color.jikeMainText
                else R.color.jikeSecondaryText
            )
        )

        // When checked, the row gets a main-text coloured stroke over a dark fill. When unchecked,
        // it gets a plain lighter fill with no stroke. Both use the maximum rounding.
        if (checked) {
            ShapeBackgrounds.strokeBuilderWithColor(R.color.jikeMainText)
                .withFillColorAttr(getColor(binding.root.context, R.color.jikeDarkGray))
                .withMaxCornerRadius()
                .applyTo(binding.root)
        } else {
            ShapeBackgrounds.fillBuilderWithColor(R.color.jikeDarkLessGray)
                .withMaxShadowRadius()
                .applyTo(binding.root)
        }
    }

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        // Sets 16dp of horizontal padding and keeps whatever vertical padding came from the
        // attributes.
        val pl = dipToPx(context, 16)
        setPadding(pl, paddingTop, pl, paddingBottom)
    }

    fun bind(iconRes: Int, title: String, onChange: (checked: Boolean) -> Unit) {
        binding.image.setImageResource(iconRes)
        binding.text.setText(title)
        // setChecked runs before onChange, so the callback receives the new state. For example,
        // tapping an unchecked row reports true.
        binding.root.setOnClickListener {
            setChecked(!this.checked)
            onChange(this.checked)
        }
    }

    fun setChecked(checked: Boolean) {
        this.checked = checked
        updateAppearance()
    }
}
