/*
 * Verification-code input view built on LoginInputView. It hands its second field to
 * VerifyHelper.verifyCode with a callback that fires the shared click action. The entered text,
 * trimmed, is read back as code.
 */
package com.weltatix.jike.business.account.ui.widget

import android.content.Context
import android.util.AttributeSet
import com.weltatix.jike.business.account.R
import app.phone.VerifyHelper

/**
 * 验证码输入界面
 */
class VerifyCodeView : LoginInputView {
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    override fun getLayoutId() = R.layout.layout_verify_code

    override fun onViewsReady() {
        // When the field is null, nothing is wired and the action never fires.
        etDown?.let {
            VerifyHelper.verifyCode(it) {
                actionClick()
            }
        }
    }

    val code: String
        get() = etDown?.text.toString().trim()
}
