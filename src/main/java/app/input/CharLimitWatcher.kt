/*
 * Watches an EditText to keep a remaining-character counter up to date and, in single-line mode,
 * flattens newlines and turns Enter into a click on the send view. bind() subscribes to
 * after-text-change events, each of which runs refreshCounter, so the setters should be called
 * before bind. checkLimit shows a toast and returns false when the text is over maxLength. A
 * maxLength of zero turns the limit off.
 */
package app.input

import android.text.Editable
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import app.toast.ToastAlert
import com.weltatix.jike.component.input.R
import com.jakewharton.rxbinding3.widget.TextViewAfterTextChangeEvent
import com.jakewharton.rxbinding3.widget.afterTextChangeEvents

/**
 * 字数限制监听
 */
class CharLimitWatcher(
    private val editText: EditText,
    private val sendView: View,
    private val tvRemainCount: TextView,
) {

    /**
     * 是否单行输入
     */
    private var singleLine: Boolean = false

    /**
     * 最大输入字数
     */
    private var maxLength = 4000

    fun setSingleLine(single: Boolean): CharLimitWatcher {
        this.singleLine = single
        return this
    }

    fun bind() {
        editText.afterTextChangeEvents()
            .doOnNext { onTextEvent(it) }
            .subscribe()

        // singleLine is read only here, so setSingleLine must be called before bind for Enter to
        // reach the send view.
        if (singleLine) {
            editText.setOnKeyListener { _, keyCode, event -> onKeyEnter(keyCode, event) }
        }
    }

    /**
     * 设置最大字数
     */
    fun setMaxLength(length: Int): CharLimitWatcher {
        maxLength = length
        refreshCounter()
        return this
    }

    /**
     * 校验最大字数限制
     * @return true : 校验通过
     */
    fun checkLimit(): Boolean {
        val overLimit = !isWithinLimit(editText)
        if (overLimit) {
            ToastAlert.showResource(editText.context, R.string.text_count_over_limit)
        }
        return !overLimit
    }

    private fun onTextEvent(e: TextViewAfterTextChangeEvent) {
        refreshCounter()
    }

    private fun onKeyEnter(keyCode: Int, event: KeyEvent): Boolean {
        // Only the key-up of Enter clicks send and is consumed; key-down returns false and is left
        // to the EditText.
        if (keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_UP) {
            sendView.performClick()
            return true
        }
        return false
    }

    private fun remainingCount(text: EditText): Int {
        // Goes negative past the limit: with maxLength 4000 and 4005 chars this gives -5.
        return maxLength - text.text.toString().length
    }

    private fun isWithinLimit(text: EditText): Boolean {
        // A maxLength of zero means there is no limit.
        return maxLength == 0 || remainingCount(text) >= 0
    }

    private fun refreshCounter() {
        val editable = editText.text ?: return
        if (singleLine) {
            stripNewlines(editable)
        }
        // The counter appears only when 20 or fewer chars remain. With a limit of 4000, 3985 chars
        // shows 15 in the secondary tint and 4003 chars shows -3 in the error tint.
        if (maxLength > 0) {
            val count = remainingCount(editText)
            val show = count <= 20
            tvRemainCount.isVisible = show
            if (show) {
                val isOverLimit = count < 0
                tvRemainCount.text = count.toString()
                tvRemainCount.setTextColor(
                    ContextCompat.getColor(
                        tvRemainCount.context,
                        if (isOverLimit) R.color.tint_error else R.color.tint_secondary
                    )
                )
            }
        }
    }

    /**
     * 去掉首尾空白并将换行替换为空格
     */
    private fun stripNewlines(editable: Editable) {
        // Each pass trims leading and trailing chars up to space, then turns the remaining
        // newlines into spaces, so "  a\nb\n" becomes "a b".
        while (editable.toString().contains("\n")) {
            val startLength = editable.length
            val trimmed = editable.toString().trim { it <= ' ' }
            editable.replace(
                0, startLength,
                Regex("\n").replace(trimmed, " ")
            )
        }
    }

}
