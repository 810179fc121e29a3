/*
 * Builds a settings row by inflating its layout into itself and exposing properties that each
 * write straight into one child view. Title, description, leading icon, divider indent and tail
 * icon go through ViewBindings delegates, where each lambda applies the value to its bound view.
 * The icon tint is stored here and only takes effect once an icon resource is already set.
 */
package com.weltatix.jike.library.widget.setting

import android.content.Context
import android.util.AttributeSet
import android.view.View
import app.binding.ViewBindings
import app.ui.sheet.InflateSettingItemBinding
import app.util.ViewBinder
import app.util.setTintedImageResource
import com.weltatix.jike.library.widget.gradual.GradualRelativeLayout
import view.updateMargin

class InflateSettingItemView constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : GradualRelativeLayout(context, attrs, defStyleAttr) {

    val binding = ViewBinder.inflate(InflateSettingItemBinding::class.java, context, this, true)

    var title by ViewBindings.bindText(binding.tvTitle)

    var description: CharSequence? by ViewBindings.bindVisibility(binding.tvDescription) { self, str -> self.text = str }

    var iconRes: Int? by ViewBindings.bindVisibility(binding.ivIcon) { self, id -> self.setImageResource(id) }

    var iconTintColor: Int? = null
        set(value) {
            field = value
            // The tint is applied only when iconRes is non-null, so set iconRes before
            // iconTintColor; setting iconRes afterwards does not reapply the tint.
            this.iconRes?.let { res ->
                value?.let { binding.ivIcon.setTintedImageResource(res, it) }
            }
        }


    var dividerIndent: Int? by ViewBindings.bindVisibility(binding.divider) { self, indent -> self.updateMargin(start = indent) }

    var iconTail: Int? by ViewBindings.bindVisibility(binding.ivTailIcon) { self, value -> self.setImageResource(value) }

    fun addContentView(view: View) {
        // The extra container is made visible before each add, so any added content view shows.
        binding.layExtra.visibility = View.VISIBLE
        binding.layExtra.addView(view)
    }
}
