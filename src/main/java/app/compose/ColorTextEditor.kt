/*
 * Keeps an EditText and a color-picker view in step with a story label's style, made of a color
 * scheme, a filled/outline flag and a text size. Picker callbacks and the icon toggle change that
 * state and then call updateStyle, which repaints text, hint, size, background and icon from it.
 * applyStyle loads all of it from a StoryLabel, and reset returns it to defaults. The class also
 * cuts long input back and ties the soft keyboard to focus.
 */
package app.compose

import com.weltatix.jike.R

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.EditText
import app.binding.ViewBindings
import app.shape.ShapeBackgrounds
import app.story.publish.StoryColorScheme
import app.story.publish.StoryLabel
import app.toast.ToastAlert
import app.util.KeyboardUtils
import com.jakewharton.rxbinding3.widget.afterTextChangeEvents
import ui.binding.ColorPickerBinding
import ui.graphics.withAlphaValue
import app.theme.getColorCompat

class ColorTextEditor(private val etTextEdit: EditText, private val layColorPicker: View) {

    /**
     * Lazy, but first read inside init when the picker callbacks are wired.
     */
    private val binding by lazy { ColorPickerBinding.bind(layColorPicker) }

    var selected: Boolean = false
        private set
    var scheme = StoryColorScheme.default
        private set
    var text by ViewBindings.bindText(etTextEdit)
        private set
    var textSize: Int = 18
        private set

    private val context: Context get() = etTextEdit.context

    init {
        binding.colorPicker.setColorSelectedCallback {
            scheme = it
            updateStyle()
        }
        binding.imageView.setOnClickListener { selected = !selected; updateStyle() }
        // Runs before the length watcher below is subscribed, so clearing the text here never
        // reaches it.
        reset()
        etTextEdit.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                KeyboardUtils.showKeyboardDelayed(etTextEdit)
            } else {
                KeyboardUtils.hideSoftInput(etTextEdit)
            }
        }

        // cut the text back to 140 characters
        etTextEdit.afterTextChangeEvents().subscribe {
            // With 150 characters typed, the first 140 are written back and the cursor moves to
            // the end; that write fires the event again, but 140 fails the takeIf check, so the
            // cycle stops.
            it.editable.toString()
                .takeIf { it.length > 140 }
                ?.subSequence(0, 140)
                ?.apply {
                    etTextEdit.setText(this)
                    ToastAlert.showStyled(context, "")
                    etTextEdit.setSelection(length)
                }
        }
    }

    fun reset() {
        selected = false
        scheme = StoryColorScheme.default
        etTextEdit.setText("")
        textSize = 18
        updateStyle()
    }

    fun clearFocus() {
        etTextEdit.clearFocus()
    }

    /**
     * Used by updateStyle as the background fill, not as the text color: transparent when
     * selected, the scheme's primary color otherwise.
     */
    fun getTextColor(): Int {
        return if (selected) {
            Color.TRANSPARENT
        } else {
            context.getColorCompat(scheme.primary)
        }
    }

    /**
     * Used as the text color: primary when selected, secondary otherwise; the hint gets the same
     * color at alpha 0x7F.
     */
    fun getColor(): Int {
        return if (selected) {
            context.getColorCompat(scheme.primary)
        } else {
            context.getColorCompat(scheme.secondary)
        }
    }

    fun requestFocus() {
        etTextEdit.requestFocus()
    }

    fun applyStyle(tagStyle: StoryLabel) {
        scheme = tagStyle.colorScheme
        selected = tagStyle.selected
        textSize = tagStyle.textSize
        // The style is applied before the text is set.
        updateStyle()
        text = tagStyle.text
    }

    private fun updateStyle() {
        etTextEdit.setTextColor(getColor())
        etTextEdit.setHintTextColor(getColor().withAlphaValue(0x7F))
        etTextEdit.setTextSize(textSize.toFloat())
        ShapeBackgrounds.fillBuilderWithAttr(getTextColor()).withShadowRadius(4f).applyTo(etTextEdit)
        binding.imageView.setImageResource(if (selected) R.drawable.ic_story_filled else R.drawable.ic_story_stroke)
    }

    companion object
}
