/*
 * Password form of the phone login view with its own layout. Once its views are ready, it checks
 * the password in the second field and then fires the shared click action. If that field is
 * visible and the password fails the helper's check, the field is warned and shaken and no action
 * runs.
 */
package com.weltatix.jike.business.account.ui.widget

import android.content.Context
import android.util.AttributeSet
import com.weltatix.jike.business.account.R
import app.phone.VerifyHelper
import app.util.ClipboardHelper

class PhonePasswordLoginView : PhoneLoginView {
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    override fun getLayoutId() = R.layout.layout_phone_password_login

    override fun onViewsReady() {
        val etDown = etDown ?: return
        // A hidden field skips the check, so the action still runs.
        if (etDown.isShown && !ClipboardHelper.isValidPassword(password)) {
            VerifyHelper.showWarningAndShake(etDown,
                    R.string.err_msg_password_not_valid)
            return
        }
        actionClick()
    }

    /**
     * Surrounding whitespace is trimmed before the check.
     */
    val password get() = etDown?.text.toString().trim()

    /** The server asks for a verification before this sign-in (the older login's VerifyException): it is told and the view shaken. */
    fun showVerify() = VerifyHelper.showWarningAndShake(this, R.string.verify)
}
