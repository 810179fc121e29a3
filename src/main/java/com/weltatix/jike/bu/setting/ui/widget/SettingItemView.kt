/*
 * Builds a settings row from an inflated binding: a title, an optional description, an optional
 * icon, a divider and a content container for extra views or a lazily added switch. Each
 * observable property updates its view whenever it is assigned, so values from layout attributes
 * in init and values set later from code go through the same path. The companion factory sets the
 * properties in code and picks the click behaviour based on whether a handler is given.
 */
package com.weltatix.jike.bu.setting.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.SwitchCompat
import com.weltatix.jike.R
import com.weltatix.jike.databinding.SettingItemBinding
import com.weltatix.jike.library.widget.gradual.GradualRelativeLayout
import io.belvinor.android.sdk.ktx.res.useAttrs
import io.belvinor.android.sdk.ktx.view.updateMargins
import kotlin.properties.Delegates

class SettingItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : GradualRelativeLayout(context, attrs, defStyle) {

    /**
     * Inflating with this as parent attaches the layout to this view, so the child views exist
     * before init reads the attributes.
     */
    private val binding = SettingItemBinding.inflate(LayoutInflater.from(context), this)

    var title: String
        get() = this.binding.tvTitle.text.toString()
        set(value) {
            this.binding.tvTitle.text = value
        }
    /**
     * Null or empty text hides the description with GONE so it takes no space; any other text
     * shows it.
     */
    var description by Delegates.observable<String?>(null) { _, _, new ->
        if (new.isNullOrEmpty()) {
            this.binding.description.visibility = View.GONE
        } else {
            this.binding.description.visibility = View.VISIBLE
            this.binding.description.text = new
        }
    }

    /**
     * A null resource also clears the drawable, so an image set earlier does not stay behind the
     * hidden icon.
     */
    var iconRes by Delegates.observable<Int?>(null) { _, _, res ->
        if (res == null) {
            this.binding.icon.setImageDrawable(null)
            this.binding.icon.visibility = View.GONE
        } else {
            this.binding.icon.setImageResource(res)
            this.binding.icon.visibility = View.VISIBLE
        }
    }

    /**
     * A negative indent hides the divider; zero or more shows it and passes the value to
     * updateMargins, so 16 shows it with 16 as the margin argument.
     */
    var dividerIndent by Delegates.observable(0) { _, _, indent ->
        if (indent < 0) {
            this.binding.divider.visibility = View.GONE
        } else {
            this.binding.divider.visibility = View.VISIBLE
            this.binding.divider.updateMargins(indent)
        }
    }

    init {
        useAttrs(attrs, R.styleable.SettingItemView) {
            // A missing title attribute becomes an empty string because title is not nullable.
            this@SettingItemView.title = getString(3).orEmpty()
            this@SettingItemView.description = getString(0)
            this@SettingItemView.dividerIndent = getInteger(1, 0)
        }
    }

    /**
     * The container stays hidden until the first view is added here.
     */
    fun addContentView(view: View) {
        this.binding.container.visibility = View.VISIBLE
        this.binding.container.addView(view)
    }

    /**
     * The switch at the end of the row, added to the content container on first use.
     */
    private val switchView by lazy { SwitchCompat(context).also { addContentView(it) } }

    /**
     * Shows the switch; each change of its state is passed to [action].
     */
    fun setSwCheckAction(action: (Boolean) -> Unit) {
        // Calling this again replaces the previous listener.
        switchView.setOnCheckedChangeListener { _, isChecked -> action(isChecked) }
    }

    fun setChecked(checked: Boolean) {
        // This also creates and shows the switch on first use; if the state changes, any
        // registered listener is notified.
        switchView.isChecked = checked
    }

    companion object {
        fun create(context: Context, title: String, description: String? = null, @DrawableRes iconRes: Int? = null, rightView: View? = null, onClick: (() -> Unit)? = null): SettingItemView {
            return SettingItemView(context).apply {
                this.title = title
                this.description = description
                this.iconRes = iconRes
                rightView?.let { this.addContentView(it) }
                // Without a handler release() is called; with one, enableMask() is called and each
                // tap invokes the handler.
                if (onClick == null) {
                    release()
                } else {
                    enableMask()
                    setOnClickListener { onClick() }
                }
            }
        }
    }
}
