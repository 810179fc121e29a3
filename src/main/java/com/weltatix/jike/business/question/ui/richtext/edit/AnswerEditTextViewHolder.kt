/*
 * Edits one plain-text block of an answer. The text watcher is attached only while the field has
 * focus, and it is removed when focus is lost or the view detaches. So only the focused block
 * writes its text back into the bound item and posts a submit event on each change. A backspace at
 * the start of any block except the first posts a text-change event with the block's position and
 * text. bindItem must get the item's real position, because the hint and the backspace check both
 * depend on it.
 */
package com.weltatix.jike.business.question.ui.richtext.edit

import android.text.Editable
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import butterknife.BindView
import com.jakewharton.rxbinding2.view.detaches
import com.jakewharton.rxbinding2.view.focusChanges
import com.weltatix.jike.business.question.event.AnswerSubmitEvent
import com.weltatix.jike.business.question.event.AnswerTextChangeEvent
import com.weltatix.jike.business.question.domain.AnswerEditPlainText
import com.weltatix.jike.business.question.ui.richtext.base.BaseAnswerViewHolder
import app.text.SimpleTextWatcher
import app.util.KeyboardUtils
import app.common.BusManager

class AnswerEditTextViewHolder(itemView: View) : BaseAnswerViewHolder<AnswerEditPlainText>(itemView) {
    @BindView
    lateinit var etContent: EditText
    /**
     * Set by bindItem. A value of 0 marks the first block, which shows the hint and never posts on
     * backspace.
     */
    private var position: Int = 0
    private var hintEnabled = true
    private val textWatcher = object : SimpleTextWatcher {
        override fun afterTextChanged(s: Editable) {
            saveAnswerText()
        }
    }

    init {
        etContent.focusChanges().subscribe { focus ->
            if (focus) {
                etContent.addTextChangedListener(textWatcher)
            } else {
                etContent.removeTextChangedListener(textWatcher)
            }
        }
        itemView.detaches().subscribe { etContent.removeTextChangedListener(textWatcher) }
        etContent.setOnKeyListener { _, keyCode, event ->
            // Backspace at the very start of a block that is not the first one
            if (keyCode == KeyEvent.KEYCODE_DEL && event.action == KeyEvent.ACTION_DOWN
                    && etContent.selectionStart == 0 && position > 0) {
                BusManager.post(AnswerTextChangeEvent(position, etContent.text.toString()))
            }
            // Returning false leaves the key event unconsumed, so the field still carries out the
            // deletion itself.
            false
        }
    }

    fun bindItem(item: AnswerEditPlainText, position: Int) {
        super.bind(item)
        this.position = position
        updateHint(position)
        etContent.setText(item.text)
        moveCursorToEnd(etContent)
    }

    fun updateHint(position: Int) {
        etContent.hint = if (position == 0 && hintEnabled) "填写你的回答" else ""
    }

    fun setHintEnabled(enabled: Boolean) {
        this.hintEnabled = enabled
    }

    fun showKeyboard() {
        // Deferred to the view's message queue, so it runs after the current pass, for example
        // after binding has set the text.
        etContent.post {
            KeyboardUtils.showKeyboardFor(etContent)
            moveCursorToEnd(etContent)
        }
    }

    private fun saveAnswerText() {
        boundItem()?.apply {
            text = etContent.text.toString()
            BusManager.post(AnswerSubmitEvent())
        }
    }

    private fun moveCursorToEnd(editText: EditText) {
        editText.setSelection(editText.text.length)
    }
}
