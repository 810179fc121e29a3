package app.text

import android.text.Editable
import android.text.TextWatcher

/**
 * TextWatcher whose three callbacks do nothing unless overridden, so a watcher implements only the
 * one it needs.
 */
interface SimpleTextWatcher : TextWatcher {

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable) {}
}
