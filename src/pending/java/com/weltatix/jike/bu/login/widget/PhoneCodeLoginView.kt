/*
 * Phone-and-code login form: etUp holds the phone number, etDown the received code, and tvGetCode
 * requests a code. Tapping tvGetCode disables it and runs LoginInputHelper.formatPhone. On success
 * it hands getCodeClick a callback, and invoking that callback shows a toast and starts the
 * countdown. The main action checks the phone, then the code, before calling actionClick.
 */
package com.weltatix.jike.bu.login.widget

import android.content.Context
import android.text.Editable
import android.text.TextUtils
import android.util.AttributeSet
import android.widget.TextView
import com.weltatix.jike.R
import com.weltatix.jike.core.CoreActivity
import com.weltatix.jike.core.listener.SimpleTextWatcher
import com.weltatix.jike.core.toast.ToastUtils
import com.weltatix.jike.core.util.text
import com.weltatix.jike.core.util.unwrap
import com.weltatix.jike.util.ResUtil
import f.g.a.c.b
import io.belvinor.android.sdk.ktx.content.contextColor
import java.util.Locale

class PhoneCodeLoginView @JvmOverloads constructor(context: Context, attr: AttributeSet? = null, defStyleAttr: Int = 0)
    : PhoneLoginView(context, attr, defStyleAttr) {

    /**
     * The caller gets a function to call once the code is sent; if it is never called, no toast or
     * countdown happens.
     */
    var getCodeClick: ((Function0<Unit>) -> Unit) = {}

    private var canResend = true

    override fun layoutId(): Int = R.layout.view_phone_code_login

    /**
     * Checks are nested: etDown is checked only after the phone passes, and actionClick runs only
     * if both pass. No failure callback is given for the phone.
     */
    override fun onActionPerformed() {
        etUp?.run {
            LoginInputHelper.formatPhone(tvCountryCode, this, {
                etDown?.run {
                    LoginInputHelper.formatInput(this) {
                        actionClick()
                    }
                }
            }, null)
        }
    }

    fun trimmedInput(): String = etDown?.text.toString().trim()

    override fun setupView(attr: AttributeSet?) {
        etUp?.let { editText ->
            editText.addTextChangedListener(object : SimpleTextWatcher {
                override fun afterTextChanged(s: Editable) {
                    // Recolours only while tvGetCode is clickable: grey when the phone field is
                    // blank, highlighted otherwise. Enablement follows the blank check regardless.
                    findViewById<TextView>(R.id.tvGetCode).takeIf { it.isClickable }?.run {
                        text = findViewById<TextView>(R.id.tvGetCode).text.toString()
                        setTextColor(context.contextColor(if (TextUtils.isEmpty(editText.text.trim())) R.color.divider else R.color.highlight_text))
                    }
                    findViewById<TextView>(R.id.tvGetCode).isEnabled = editText.text.trim().isNotEmpty()
                }
            })

            findViewById<TextView>(R.id.tvGetCode).b().I {
                findViewById<TextView>(R.id.tvGetCode).isEnabled = false
                LoginInputHelper.formatPhone(tvCountryCode, editText, {
                    findViewById<TextView>(R.id.tvGetCode).isEnabled = true
                    getCodeClick {
                        startCountdown()
                    }
                }, {
                    findViewById<TextView>(R.id.tvGetCode).isEnabled = true
                }) // if fail, enable again
            }.a()
        }
    }

    /**
     * Builds the HTML hint for each countdown tick. For example, 30 gives "30s" in the divider
     * colour, and 0 gives the resend label, highlighted only when tvGetCode is enabled.
     */
    private fun getResendHint(second: Int): String {
        val linkColor = ResUtil.getString(R.color.highlight_text)
        val textColor = ResUtil.getString(R.color.divider)
        return when {
            second == 0 -> when {
                findViewById<TextView>(R.id.tvGetCode).isEnabled -> String.format("<font color=\"%s\">重新获取</font>", linkColor)
                else -> String.format("<font color=\"%s\">重新获取</font>", textColor)
            }
            else -> String.format(Locale.CHINA, "<font color=\"%s\">%ds</font>", textColor, second)
        }
    }

    private fun startCountdown() {
        canResend = false
        ToastUtils.show(text(R.string.sms_has_send, countryCode(), phone()))
        // The unwrapped context is cast to CoreActivity, so outside such an activity this cast
        // throws.
        LoginInputHelper.countdown(context.unwrap() as CoreActivity, findViewById<TextView>(R.id.tvGetCode), ::getResendHint)
        // Focus moves to the code field so the user can type the code straight away.
        etDown?.requestFocus()
    }
}
