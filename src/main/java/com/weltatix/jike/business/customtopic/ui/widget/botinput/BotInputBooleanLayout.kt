/*
 * Presents a yes/no choice as two text toggles and keeps the selection only in their text colors,
 * with no separate field. A click on either view, a Boolean default in bind, or setData all go
 * through select. select restyles both views and then fires the shared update listener. result and
 * isValid read the colors back, so nothing counts as chosen until select has run.
 */
package com.weltatix.jike.business.customtopic.ui.widget.botinput

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import com.jakewharton.rxbinding2.view.RxView
import com.weltatix.jike.R
import com.weltatix.jike.core.AppContext
import com.weltatix.jike.core.util.ViewFinder
import com.weltatix.jike.data.customtopic.InputComponent
import io.belvinor.android.sdk.ktx.res.colorOf
import com.weltatix.jike.widget.view.ViewStyler
import io.reactivex.functions.Consumer

class BotInputBooleanLayout(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : BotInputFrameLayout<Boolean>(context, attrs, defStyleAttr) {
    companion object {
        /**
         * Both colors are resolved once from the app context. Selection is detected by comparing
         * currentTextColor with these exact int values.
         */
        private val selectedTextColor: Int = colorOf(AppContext.context(), R.color.white)
        private val unselectedTextColor: Int = colorOf(AppContext.context(), R.color.jike_text_dark_gray)
    }

    @BindView(R.id.tv_description)
    lateinit var tvDescription: TextView
    @BindView(R.id.tv_yes)
    lateinit var tvYes: TextView
    @BindView(R.id.tv_no)
    lateinit var tvNo: TextView

    init {
        initView()
    }

    // "yes" counts as chosen while its text has the selected color
    override val result: Boolean
        get() = tvYes.currentTextColor == selectedTextColor

    /**
     * select always gives exactly one of the two views the selected color, so this turns true
     * after the first selection.
     */
    override fun isValid(): Boolean {
        return tvYes.currentTextColor == selectedTextColor || tvNo.currentTextColor == selectedTextColor
    }

    private fun initView() {
        View.inflate(context, R.layout.layout_bot_input_boolean, this)
        // In the layout editor preview, views are looked up directly and no click streams are set
        // up.
        if (isInEditMode) {
            tvDescription = ViewFinder.find(this, R.id.tv_description)
            tvYes = ViewFinder.find(this, R.id.tv_yes)
            tvNo = ViewFinder.find(this, R.id.tv_no)
            return
        }
        ButterKnife.bind(this)
        // The work happens in doOnNext, and the empty subscribe is what starts each click stream.
        RxView.clicks(tvYes)
                .doOnNext(Consumer<Any> { select(true) })
                .subscribe()
        RxView.clicks(tvNo)
                .doOnNext(Consumer<Any> { select(false) })
                .subscribe()
    }

    /**
     * For example, select(false) makes tvNo blue with white text and tvYes white with gray text,
     * so result becomes false and isValid true.
     */
    private fun select(yes: Boolean) {
        ViewStyler.bg(if (yes) R.color.jike_blue else R.color.jike_background_white)
                .cornerRadius(100f)
                .update(tvYes)

        ViewStyler.bg(if (yes) R.color.jike_background_white else R.color.jike_blue)
                .cornerRadius(100f)
                .update(tvNo)

        tvYes.setTextColor(if (yes) selectedTextColor else unselectedTextColor)
        tvNo.setTextColor(if (yes) unselectedTextColor else selectedTextColor)
        // Runs last, so a listener that reads result sees the new colors.
        updateListenerBlock()
    }

    override fun bind(inputComponent: InputComponent) {
        super.bind(inputComponent)
        tvDescription.text = inputComponent.desc
        (inputComponent.defaultValue as? Boolean)?.let {
            // A default of any other type leaves both views unselected.
            select(it)
        }
    }

    override fun setData(data: List<Any>) {
        // Reads only the first element. The cast throws if it is not a Boolean, and an empty list
        // throws.
        select(data[0] as Boolean)
    }
}
