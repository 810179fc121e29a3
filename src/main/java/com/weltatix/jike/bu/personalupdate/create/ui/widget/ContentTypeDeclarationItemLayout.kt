/*
 * A selectable row with an icon and a label plus a radio-style indicator. The indicator is a white
 * dot inside a stroked ring, and the dot scales in or out over 300ms. Tapping the row flips the
 * flag, animates the dot and then hands the new value to the bind callback.
 */
package com.weltatix.jike.bu.personalupdate.create.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import app.shape.ShapeBackgrounds
import app.theme.dipFloatToPixels
import com.weltatix.jike.R
import com.weltatix.jike.library.widget.gradual.GradualRelativeLayout
import ui.binding.LinearItemBinding

class ContentTypeDeclarationItemLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : GradualRelativeLayout(context, attrs, defStyleAttr) {

    private var checked = false
    private val binding = LinearItemBinding.inflate(LayoutInflater.from(context), this, true)

    private fun updateRadioState() {
        // A factor of 1 shows the dot at full size and 0 shrinks it away. The animator starts from
        // the current scale, so a quick re-tap reverses the motion mid-way.
        val factor = if (checked) 1F else 0F
        binding.bottomDivider.animate()
            .scaleY(factor).scaleX(factor)
            .setDuration(300L)
            .start()
    }

    init {
        ShapeBackgrounds.fillBuilderWithColor(R.color.jikeDivider)
            .withShadowRadius(10F)
            .applyTo(binding.root)

        // bottomDivider is the dot and topDivider is the surrounding ring.
        ShapeBackgrounds.applyCircle(binding.bottomDivider, R.color.jikePureWhite)
        ShapeBackgrounds.strokeBuilderWithColor(R.color.jikePrimaryTextTransparent)
            .withStrokeWidth(1.5F)
            .withMaxCornerRadius()
            .applyTo(binding.topDivider)

        maskRadius = dipFloatToPixels(context, 10f)
    }

    fun bind(iconRes: Int, title: String, onChange: (checked: Boolean) -> Unit) {
        binding.icon.setImageResource(iconRes)
        binding.label.setText(title)
        // setChecked runs before onChange, so the callback sees the toggled value.
        binding.root.setOnClickListener {
            setChecked(!this.checked)
            onChange(this.checked)
        }
    }

    fun setChecked(checked: Boolean) {
        this.checked = checked
        updateRadioState()
    }
}
