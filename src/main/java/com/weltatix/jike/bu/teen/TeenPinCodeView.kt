/*
 * Takes a PIN through one edit text and mirrors it into a row of fixed-size boxes, one character
 * per box. After every text change, all boxes are refilled from the current text, and then the
 * whole string goes to onTextChange. Setting maxPinCount rebuilds the boxes. clearText empties the
 * input, which fires the same text listener and so blanks every box.
 */
package com.weltatix.jike.bu.teen

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import androidx.core.widget.doAfterTextChanged
import app.theme.dipToPx
import app.util.KeyboardUtils
import ui.binding.EditFlowBinding
import ui.binding.TitleBinding

class TeenPinCodeView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {
    private val binding by lazy { EditFlowBinding.inflate(LayoutInflater.from(context), this) }
    private val pinViews = arrayListOf<TextView>()

    var onTextChange: (code: String) -> Unit = {}

    var maxPinCount = 4
        set(value) {
            field = value
            rebuildPins()
        }

    init {
        rebuildPins()

        binding.editText.doAfterTextChanged {
            val text = binding.editText.text.toString()

            // show each typed character in its own pin box
            pinViews.forEachIndexed { index, textView ->
                val charArray = text.toCharArray()
                // Boxes past the end of the text get an empty string. For example, text "12" with
                // 4 boxes gives "1", "2", "", "".
                val char = charArray.toList().getOrNull(index)?.toString().orEmpty()

                textView.text = char
            }

            onTextChange(text)
        }

        KeyboardUtils.showKeyboardDelayed(binding.editText)
    }

    private fun rebuildPins() {
        pinViews.clear()
        binding.flowLayout.removeAllViews()
        // Builds exactly maxPinCount boxes, and a zero or negative count leaves the row empty.
        0.until(maxPinCount).forEach {
            val itemBinding = TitleBinding.inflate(LayoutInflater.from(context))
            pinViews += itemBinding.textView
            binding.flowLayout.addView(itemBinding.root)

            // The 40dp size is set after addView, once the flow layout has given the item root its
            // layout params.
            itemBinding.root.updateLayoutParams<ViewGroup.LayoutParams> {
                width = dipToPx(context, 40)
                height = dipToPx(context, 40)
            }
        }
    }

    fun clearText() {
        binding.editText.setText("")
    }
}
