/*
 * Drives a verification screen: a resend countdown on a TextView, phone masking for display, and
 * input checks that either run a callback or show a warning toast with a shake animation.
 * validatePhoneAndProceed hands the phone rule to PhoneValidator, and verifyCode only checks
 * length. Both report a failure through showWarningAndShake. The countdown is bound to the
 * activity with bindObservableToContext and keeps no other state.
 */
package app.phone

import android.text.Html
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.EditText
import android.widget.TextView
import androidx.annotation.StringRes
import app.rxlifecycle.bindObservableToContext
import app.toast.ToastAlert
import app.toast.ToastPosition
import app.toast.ToastSize
import app.toast.ToastStatus
import app.toast.ToastAlertStyle as ToastStyle
import com.weltatix.jike.business.account.R
import com.weltatix.jike.library.mod_scaffold.CoreActivity
import java.util.concurrent.TimeUnit
import kotlin.math.ceil
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers

object VerifyHelper {

    fun startResendCountdown(activity: CoreActivity, tv: TextView, getResendHint: (duration: Int) -> String) {
        // Emits 0 through 60 once a second on the main thread, with the first tick immediate, so
        // the hint counts down from 60 to 0.
        val countdown = Observable.intervalRange(0, 61, 0, 1, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                .doOnNext { updateResendCountdown(tv, getResendHint, it) }
        countdown.bindObservableToContext(activity)
                .subscribe()
    }

    private fun updateResendCountdown(tv: TextView, getResendHint: (duration: Int) -> String, duration: Long) {
        val countdown = (60 - duration).toInt()
        // Only the last tick, where 60 - 60 = 0, makes the view clickable again.
        tv.isClickable = countdown == 0
        tv.text = Html.fromHtml(getResendHint(countdown))
    }

    fun maskPhone(phone: String): String {
        if (phone.isEmpty()) return ""
        val length = phone.length

        // about 4/11 of the digits stay visible at the end, at least one
        val wantToMaskLength = ceil((length * 4 / 11).toDouble()).toInt()
        // Integer division happens before ceil. With 11 chars, 44/11 = 4, giving 7 stars plus the
        // last 4. With 2 chars, 8/11 = 0, giving one star plus the last 1. A single char stays
        // unmasked.
        val maskLength = length - if (wantToMaskLength == 0) 1 else wantToMaskLength
        val postFix = phone.substring(maskLength, length)

        val result = StringBuilder()
        for (i in 0 until maskLength) {
            result.append("*")
        }
        result.append(postFix)

        return result.toString()
    }

    fun showWarningAndShake(view: View, @StringRes msgResId: Int) {
        ToastAlert.showStyled(view.context, view.context.getString(msgResId), ToastStyle.infoStyle.copy(
                position = ToastPosition.BOTTOM,
                status = ToastStatus.HIGH_LEVEL_WARNING,
                size = ToastSize.LONG
        ))
        view.startAnimation(AnimationUtils.loadAnimation(view.context, R.anim.shake))
    }

    fun validatePhoneAndProceed(tvCountryCode: TextView, etUp: EditText, successCallback: () -> Unit, onFailure: (() -> Unit)?) {
        val phone = etUp.text.toString().trim()

        if (PhoneValidator.isValidForCountry(tvCountryCode.text.toString(), phone)) {
            successCallback()
        } else {
            showWarningAndShake(etUp, R.string.err_msg_phone_not_valid)
            onFailure?.invoke()
        }
    }

    fun verifyCode(etDown: EditText, onSuccess: (() -> Any)?) {
        val code = etDown.text.toString().trim()
        // The trimmed input must be exactly 6 characters; its content is not checked.
        if (code.length == 6) {
            onSuccess?.invoke()
        } else {
            VerifyHelper.showWarningAndShake(etDown, R.string.err_code_not_valid)
        }
    }
}
