package textlimit

import android.widget.EditText

/**
 * Length of the text as it is seen: each code point counts once, so a character outside the BMP
 * (an emoji written as a surrogate pair) is one, not two.
 */
fun String.visualLength(): Int = codePointCount(0, length)

/**
 * Cuts the text of [editText] to [max] characters, counted as [visualLength] when [visual] is true
 * and as UTF-16 chars otherwise; the cursor goes to the end of the kept text. Text within the limit
 * is left as it is.
 */
fun limitLength(editText: EditText, max: Int, visual: Boolean) {
    val text = editText.text?.toString() ?: return
    val end = if (visual) {
        if (text.visualLength() <= max) return
        text.offsetByCodePoints(0, max)
    } else {
        if (text.length <= max) return
        max
    }
    editText.setText(text.substring(0, end))
    editText.setSelection(end)
}
