/*
 * Shows the component's options in a ChoiceLayout and reports the selected items as its result.
 * bind configures the layout in order: description, single or multi choice mode, options mapped
 * through OptionMapper, edit listener, then default selection. isValid needs at least one selected
 * item. The base inputs getter turns each selected item into its own Input.
 */
package com.weltatix.jike.business.customtopic.ui.widget.botinput

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import com.weltatix.jike.R
import com.weltatix.jike.data.customtopic.InputComponent
import com.weltatix.jike.widget.view.ChoiceLayout
import io.reactivex.Observable

class BotInputEnumLayout(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : BotInputFrameLayout<List<Any>>(context, attrs, defStyleAttr) {

    @BindView(R.id.tv_description)
    lateinit var tvDescription: TextView
    @BindView(R.id.lay_choice)
    lateinit var layChoice: ChoiceLayout

    init {
        initView()
    }

    override val result: List<Any>
        get() = layChoice.selectItems

    override fun isValid(): Boolean {
        return layChoice.selectItems.isNotEmpty()
    }

    private fun initView() {
        View.inflate(context, R.layout.layout_bot_input_enum, this)
        ButterKnife.bind(this)
    }

    override fun setData(data: List<Any>) {
        layChoice.selectValues(data)

    }

    override fun bind(inputComponent: InputComponent) {
        super.bind(inputComponent)
        tvDescription.text = inputComponent.desc
        layChoice.setMultiChoice(inputComponent.multipleSelection)
        // Each Option becomes a ChoiceOption as the stream is mapped.
        layChoice.setOptions(Observable.fromIterable(inputComponent.options).map(OptionMapper))
        layChoice.setEditListener {
            updateListenerBlock()
        }

        (inputComponent.defaultValue as? List<Any>)?.let {
            // Applied only when the default is a list. Any other type leaves nothing preselected.
            layChoice.selectValues(it)
        }
    }

}
