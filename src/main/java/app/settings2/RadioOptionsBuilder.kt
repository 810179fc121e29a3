/*
 * Builds radio-button setting rows for one choice whose current value is held in a LiveData. Every
 * option's radio button shares the caller's checked-change listener and carries its option value
 * as its tag. Each button follows liveValue through observeWhenAttached and is checked only when
 * the value equals its own. The finished rows are read from allItems.
 */
package app.settings2

import app.settings2.bindContentToggle
import android.content.Context
import android.widget.CompoundButton
import androidx.appcompat.view.ContextThemeWrapper
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.lifecycle.LiveData
import com.weltatix.jike.library.widget.R
import com.weltatix.jike.library.widget.setting.InflateSettingItemView
import app.util.observeWhenAttached

class RadioOptionsBuilder<T : Any>(
    private val context: Context,
    private val liveValue: LiveData<T>,
    private val listener: CompoundButton.OnCheckedChangeListener
) {
    private val items = mutableListOf<InflateSettingItemView>()
    val allItems: List<InflateSettingItemView> get() = items

    fun addOption(
        title: String,
        description: String? = null,
        value: T
    ) {
        val radioButton = AppCompatRadioButton(ContextThemeWrapper(context, R.style.RadioButtonAnim), null, 0).apply {
            // The shared listener reads this tag to learn which value was picked.
            tag = value
            setOnCheckedChangeListener(listener)
            liveValue.observeWhenAttached(this) { currentValue ->
                updateRadioChecked(this, value, listener, currentValue)
            }
        }
        val item = InflateSettingItemView(context).apply {
            this.title = title
            this.description = description
            addContentView(radioButton)
            bindContentToggle()
        }
        items += item
    }

    private fun updateRadioChecked(
        radio: AppCompatRadioButton,
        value: T,
        listener: CompoundButton.OnCheckedChangeListener,
        currentValue: T?
    ) {
        // 同步选中状态时先移除监听，避免触发选择回调
        radio.setOnCheckedChangeListener(null)
        // A null value matches no option, so every radio ends up unchecked.
        radio.isChecked = currentValue == value
        radio.setOnCheckedChangeListener(listener)
    }
}
