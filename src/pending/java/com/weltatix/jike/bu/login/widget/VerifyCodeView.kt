/*
 * A verification-code login input: its action calls actionClick only when
 * PhoneNumberFormatter.runIfValid accepts the etDown field.
 */
package com.weltatix.jike.bu.login.widget

import android.content.Context
import android.util.AttributeSet
import com.weltatix.jike.R

class VerifyCodeView : LoginInputView {
    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
            super(context, attrs, defStyleAttr)

    override fun getLayoutId() = R.layout.view_verify_code

    override fun onActionPerformed() {
        // When etDown is absent, the action does nothing.
        etDown?.run {
            PhoneNumberFormatter.runIfValid(this) {
                actionClick()
            }
        }
    }

    val code: String
        get() = etDown?.text.toString().trim()
}
