/*
 * Extends the phone form with a get-code button and a verification code input. Tapping the button
 * validates the phone number through VerifyHelper, then passes getCodeClick a callback. Once the
 * caller invokes it, a toast reports where the code was sent, a resend countdown starts on the
 * button and focus moves to the code input. The action path validates the phone again, checks the
 * code and only then calls actionClick.
 */
package com.weltatix.jike.business.account.ui.widget

import android.content.Context
import android.text.Editable
import android.text.TextUtils
import android.util.AttributeSet
import android.widget.EditText
import account.binding.LayoutPhoneCodeLoginBinding
import app.phone.VerifyHelper
import app.text.SimpleTextWatcher
import app.theme.getColor
import app.toast.ToastAlert
import app.util.ThemeColors
import app.util.StringResUtils
import app.util.unwrapContext
import com.weltatix.jike.business.account.R
import com.weltatix.jike.library.mod_scaffold.CoreActivity
import java.util.Locale

class PhoneCodeLoginView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : PhoneLoginView(context, attrs, defStyleAttr) {

    private lateinit var binding: LayoutPhoneCodeLoginBinding
    /**
     * The host performs the request and must call the supplied lambda on success; otherwise no
     * countdown starts.
     */
    var getCodeClick: (codeGot: () -> Unit) -> Unit = {}
    private var canGetCode = true

    override fun getLayoutId() = R.layout.layout_phone_code_login

    override fun setupView(attrs: AttributeSet?) {
        // Runs during the base constructor, so tvCountryCode from PhoneLoginView is not yet
        // assigned here; it is read only later, inside click handlers.
        binding = LayoutPhoneCodeLoginBinding.bind(getChildAt(0))
        etUp?.let { phoneInput ->
            phoneInput.addTextChangedListener(object : SimpleTextWatcher {
                override fun afterTextChanged(editable: Editable) {
                    binding.tvGetCode.run {
                        if (isClickable) {
                            // Re-setting the text as a plain String drops any colour spans, so the
                            // setTextColor call below decides the colour.
                            text = binding.tvGetCode.text.toString()
                            setTextColor(getColor(context, if (TextUtils.isEmpty(phoneInput.text.toString().trim())) R.color.tint_tertiary else R.color.tint_jikeBlue))
                        }
                        isEnabled = phoneInput.text.toString().trim().isNotEmpty()
                    }
                }
            })

            binding.tvGetCode.setOnClickListener { onGetCodeClick(phoneInput) }
        }
    }

    private fun onGetCodeClick(etUp: EditText) {
        // Blocks repeat taps while validation runs; both the success and failure callbacks
        // re-enable it.
        binding.tvGetCode.isEnabled = false
        VerifyHelper.validatePhoneAndProceed(tvCountryCode, etUp, successCallback = {
            binding.tvGetCode.setEnabled(true)
            getCodeClick { startCountdown() }
        }, onFailure = {
            binding.tvGetCode.setEnabled(true)
        })
    }

    private fun startCountdown() {
        canGetCode = false

        ToastAlert.showStyled(context, StringResUtils.getFormattedString(
                R.string.code_send_to,
                countryCode, phoneNumber))

        VerifyHelper.startResendCountdown(
                context.unwrapContext() as CoreActivity,
                binding.tvGetCode,
                ::getResendHint
        )

        etDown?.requestFocus()
    }

    private fun getResendHint(value: Int): String {
        val enabledColor = ThemeColors.toHexColor(context, R.color.tint_jikeBlue)
        val disabledColor = ThemeColors.toHexColor(context, R.color.tint_tertiary)
        // value is the remaining count. At 0 the resend label is coloured by the button's enabled
        // state; for example, 42 gives "42s" in the tertiary colour.
        return if (value == 0) {
            if (binding.tvGetCode.isEnabled) {
                String.format("<font color=\"%s\">重新获取</font>", enabledColor)
            } else {
                String.format("<font color=\"%s\">重新获取</font>", disabledColor)
            }
        } else {
            String.format(Locale.CHINA, "<font color=\"%s\">%ds</font>",
                    disabledColor,
                    value)
        }
    }

    override fun onViewsReady() {
        etUp?.run {
            VerifyHelper.validatePhoneAndProceed(tvCountryCode, this, successCallback = {
                etDown?.run {
                    VerifyHelper.verifyCode(this, onSuccess = { actionClick() })
                }
            }, onFailure = null)
        }
    }


    val downText get() = etDown?.text.toString().trim()

}
