package uikit

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import android.widget.TextView

/** Caps what can be typed into an EditText and shows the count next to it. */
object InputLimiter {

    /**
     * Each edit of [editText] first goes through [onEdit]; text beyond [max] characters is then
     * dropped from the end, and [counter] shows "length/max".
     */
    fun limitLength(editText: EditText, max: Int, counter: TextView, onEdit: (Editable) -> Unit) {
        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable) {
                onEdit(s)
                // Deleting fires this callback again, which then finds the text within the limit.
                if (s.length > max) {
                    s.delete(max, s.length)
                    return
                }
                counter.text = "${s.length}/$max"
            }
        })
        counter.text = "${editText.length()}/$max"
    }
}
