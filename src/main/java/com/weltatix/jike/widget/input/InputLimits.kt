package com.weltatix.jike.widget.input

import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.widget.EditText
import android.widget.TextView

/**
 * Lets the field take at most [limit] characters and shows in [counter] how many remain.
 */
fun EditText.showRemainsCountAndLimit(limit: Int, counter: TextView) {
    filters = filters + InputFilter.LengthFilter(limit)
    val show = { counter.text = (limit - length()).toString() }
    addTextChangedListener(object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable?) = show()
    })
    show()
}
