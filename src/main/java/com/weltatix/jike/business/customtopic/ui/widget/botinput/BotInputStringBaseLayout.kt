/*
 * An abstract text-entry field for a bot input form. It inflates its own layout, binds the views
 * and styles the input box, then calls updateListenerBlock on every text change. bind copies the
 * description, hint and a String default from the InputComponent. defaultString returns the typed
 * text, or that default when the field is empty, and isValid requires the result to be non-empty.
 * setData writes joined values into the field, and subclasses turn defaultString into their result
 * type.
 */
package com.weltatix.jike.business.customtopic.ui.widget.botinput

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.EditText
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import com.weltatix.jike.R
import com.weltatix.jike.data.customtopic.InputComponent
import com.weltatix.jike.widget.view.ViewStyler

abstract class BotInputStringBaseLayout<T : Any> constructor(context: Context, attrs: AttributeSet? = null, useDefStyle: Int = 0)
    : BotInputFrameLayout<T>(context, attrs, useDefStyle) {
    @BindView(R.id.lay_et_input)
    lateinit var layEtInput: View

    @BindView(R.id.et_input)
    lateinit var etInput: EditText

    @BindView(R.id.tv_description)
    lateinit var tvDescription: TextView

    private var defaultText: String? = null

    /**
     * An empty field falls back to defaultText: with nothing typed and a default of "news" this
     * gives "news", while typed "abc" gives "abc".
     */
    val defaultString: String?
        get() {
            val text = etInput.text.toString()
            return if (text.isEmpty()) defaultText else text
        }

    override fun isValid(): Boolean {
        return !defaultString.isNullOrEmpty()
    }

    init {
        initView()
    }

    private fun initView() {
        View.inflate(context, R.layout.layout_bot_input_string, this)
        // In the layout editor the method returns before binding, so the lateinit views stay unset
        // there.
        if (isInEditMode) {
            return
        }
        ButterKnife.bind(this)

        ViewStyler.background(R.color.jike_background_white).applyTo(layEtInput)
        ViewStyler.roundedCorner().applyTo(layEtInput)

        // RxTextView emits the current text when subscribed and then on each change, including
        // changes made by setData.
        com.jakewharton.rxbinding2.widget.RxTextView.textChanges(etInput).doOnNext {
            updateListenerBlock()
        }.subscribe()
    }

    override fun bind(inputComponent: InputComponent) {
        super.bind(inputComponent)
        tvDescription.text = inputComponent.desc
        etInput.hint = inputComponent.hint
        // A default that is not a String becomes null, so the empty-field fallback then yields
        // null.
        defaultText = inputComponent.defaultValue as? String
    }

    override fun setData(data: List<Any>) {
        // An empty list leaves the field untouched; otherwise values are joined by spaces, e.g.
        // ["a","b"] becomes "a b".
        if (data.isNotEmpty()) {
            val text = data.joinToString(" ")
            // Text equal to the default is not written, so the field stays empty and defaultString
            // still reaches the default through its fallback.
            if (text != defaultText) {
                text.setText()
            }
        }
    }

    /**
     * The cursor is placed after the last character so further typing appends.
     */
    private fun String.setText() {
        etInput.setText(this)
        etInput.setSelection(this.length)
    }
}
