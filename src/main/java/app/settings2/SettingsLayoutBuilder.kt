/*
 * Gathers setting views into one list in call order, and a caller such as SettingLayouts.populate
 * adds that list to a container. Each add method builds its view from the builder's context, sets
 * its text, icons, click action or content widget, and appends it at once. Switch rows and radio
 * groups mirror a LiveData value and report user changes through an onChange callback. While a
 * LiveData value is written into a widget, that widget's checked listener is detached, so the sync
 * does not call onChange back. Row clicks run the caller's action directly.
 */
package app.settings2

import app.settings2.bindContentToggle
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.Space
import androidx.appcompat.view.ContextThemeWrapper
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.SwitchCompat
import androidx.lifecycle.LiveData
import com.weltatix.jike.library.widget.R
import com.weltatix.jike.library.widget.setting.InflateSettingItemView
import app.theme.dipFloatToPx
import app.theme.dipToPx
import app.theme.getColor
import app.util.observeWhenAttached
import app.util.setTintedImageResource

class SettingsLayoutBuilder(val context: Context) {
    private val views = mutableListOf<View>()
    val allViews: List<View> get() = views

    /**
     * Captions use 12sp text with 8dp top and 15dp bottom padding, while section titles below use
     * 14sp with 20dp above and 10dp below.
     */
    fun addCaption(message: String) {
        val tv = AppCompatTextView(context).apply {
            textSize = 12f
            setTextColor(getColor(context, R.color.tint_secondary))
            setPadding(
                dipToPx(context, 15),
                dipToPx(context, 8),
                dipToPx(context, 15),
                dipToPx(context, 15)
            )
            text = message
        }
        views += tv
    }

    fun addSectionTitle(title: String) {
        val tv = AppCompatTextView(context).apply {
            textSize = 14f
            setTextColor(getColor(context, R.color.tint_secondary))
            setPadding(
                dipToPx(context, 15),
                dipToPx(context, 20),
                dipToPx(context, 15),
                dipToPx(context, 10)
            )
            text = title
        }
        views += tv
    }

    fun addActionItem(
        title: String,
        iconRes: Int? = null,
        action: () -> Unit
    ) {
        val item = InflateSettingItemView(context).apply {
            this.title = title
            this.iconRes = iconRes
            setOnClickListener { performAction(action) }
        }
        addView(item)
    }

    fun addArrowItem(
        title: String,
        description: String? = null,
        iconRes: Int? = null,
        iconTintColor: Int? = null,
        iconTail: Int? = null,
        action: () -> Unit
    ) {
        val arrowIcon: ImageView = AppCompatImageView(context).apply {
            setTintedImageResource(R.drawable.ic_basic_arrow_right_t, R.color.tint_secondary)
            val size = dipToPx(context, 16)
            layoutParams = ViewGroup.LayoutParams(size, size)
        }
        val item = InflateSettingItemView(context).apply {
            this.title = title
            this.description = description
            this.iconRes = iconRes
            this.iconTintColor = iconTintColor
            this.iconTail = iconTail
            addContentView(arrowIcon)
            setOnClickListener { performRowAction(action) }
        }
        addView(item)
    }

    fun <T : Any> addRadioGroup(
        liveValue: LiveData<T>,
        onChange: (T) -> Unit,
        builder: RadioOptionsBuilder<T>.() -> Unit
    ) {
        // One listener is shared by every option in the group, so onChange receives the tag value
        // of whichever radio becomes checked.
        val listener = CompoundButton.OnCheckedChangeListener { buttonView, isChecked ->
            notifyOptionSelected(onChange, buttonView, isChecked)
        }
        val options = RadioOptionsBuilder(context, liveValue, listener)
        options.builder()
        // Every option except the last gets a 15dp divider indent; with three options, indices 0
        // and 1 are indented and index 2 keeps the view's default.
        options.allItems.forEachIndexed { index, item ->
            if (index < options.allItems.size - 1) {
                item.dividerIndent = dipFloatToPx(context, 15f).toInt()
            }
            views += item
        }
    }

    fun addSwitchItem(
        title: String,
        description: String? = null,
        liveValue: LiveData<Boolean>,
        onChange: (Boolean) -> Unit
    ) {
        lateinit var switchCompat: SwitchCompat
        val listener = CompoundButton.OnCheckedChangeListener { buttonView, isChecked ->
            notifyToggled(onChange, buttonView, isChecked)
        }
        // User checked changes go straight to onChange, while LiveData updates are written through
        // syncSwitchState without calling it back.
        switchCompat = SwitchCompat(ContextThemeWrapper(context, R.style.JikeTheme_Widget_Switch)).apply {
            setOnCheckedChangeListener(listener)
            liveValue.observeWhenAttached(this) { value ->
                syncSwitchState(this, listener, value)
            }
        }
        val item = InflateSettingItemView(context).apply {
            this.title = title
            this.description = description
            addContentView(switchCompat)
            bindContentToggle()
        }
        addView(item)
    }

    fun addSpace(height: Int) {
        val space = Space(context).apply {
            // Height is in pixels and width is 0; populate keeps these params because they are set
            // rather than null.
            layoutParams = ViewGroup.LayoutParams(0, height)
        }
        views += space
    }

    fun addView(view: View) {
        views += view
    }

    private fun <T : Any> notifyOptionSelected(onChange: (T) -> Unit, buttonView: CompoundButton, isChecked: Boolean) {
        // Only the newly checked radio reports; the one being unchecked is ignored, so one
        // selection gives one onChange call.
        if (isChecked) {
            // The tag was set to the option value of type T in RadioOptionsBuilder.addOption.
            val optionValue = buttonView.tag as T
            onChange(optionValue)
        }
    }

    /**
     * Both directions are forwarded, so turning the switch off calls onChange(false).
     */
    private fun notifyToggled(onChange: (Boolean) -> Unit, buttonView: CompoundButton, isChecked: Boolean) {
        onChange(isChecked)
    }

    private fun syncSwitchState(switchView: SwitchCompat, listener: CompoundButton.OnCheckedChangeListener, value: Boolean) {
        // 同步状态时先移除监听，避免触发 onChange 回调
        switchView.setOnCheckedChangeListener(null)
        switchView.isChecked = value
        switchView.setOnCheckedChangeListener(listener)
    }

    private fun performAction(action: () -> Unit) {
        action()
    }

    private fun performRowAction(action: () -> Unit) {
        action()
    }
}
