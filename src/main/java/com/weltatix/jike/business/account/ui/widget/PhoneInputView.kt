/*
 * Phone-only variant whose layout supplies a clear button; the action validates the number through
 * VerifyHelper and then calls actionClick.
 */
package com.weltatix.jike.business.account.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import app.phone.VerifyHelper
import com.weltatix.jike.business.account.R

class PhoneInputView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : PhoneLoginView(context, attrs, defStyleAttr) {

    /**
     * Assigned in setupView, which runs inside the base constructor.
     */
    private lateinit var ivClear: View


    override fun getLayoutId() = R.layout.layout_phone_input

    override fun setupView(attrs: AttributeSet?) {
        ivClear = findViewById(R.id.iv_clear)
        ivClear.setOnClickListener { onClearClick() }
    }

    private fun onClearClick() {
        // When the upper input is shown, its text watcher fires on clearing, so the action returns
        // to its disabled look.
        etUp?.setText("")
    }

    override fun onViewsReady() {
        etUp?.run {
            VerifyHelper.validatePhoneAndProceed(tvCountryCode, this, successCallback = {
                actionClick()
            }, onFailure = null)
        }
    }

}
