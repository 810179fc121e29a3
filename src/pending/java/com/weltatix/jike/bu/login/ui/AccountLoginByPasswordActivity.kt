/*
 * Logs a user in with a number or account name plus a password. PhoneUtils.isCnPhone on the
 * country code and number decides which of two login APIs is called. The screen is prefilled from
 * the "countryCode" and "phone" extras that the dynamic-code screen sends. PasswordLoginAction
 * holds the view and the activity. It starts the chosen request, disables the action button while
 * the request runs, enables it again when the request terminates, and finishes the activity on
 * success. A separate link opens password retrieval.
 */
package com.weltatix.jike.bu.login.ui

import android.widget.EditText
import android.widget.TextView
import com.ralrero.jike.proto.PageName
import com.weltatix.jike.R
import com.weltatix.jike.bu.login.widget.PhonePasswordLoginView
import com.weltatix.jike.library.data.server.response.user.UserResponse
import com.weltatix.jike.network.api.AccountApi
import com.weltatix.jike.global.Navigator
import com.weltatix.jike.util.PhoneUtils
import com.weltatix.jike.util.RxUtils
import io.reactivex.disposables.Disposable

class AccountLoginByPasswordActivity : BaseLoginActivity() {
    override val layoutRes: Int
        get() = 2131558430
    override val pageName: PageName
        get() = PageName.ACCOUNT_LOGIN_BY_PASSWORD
    override val focusEditText: EditText?
        get() = findViewById<PhonePasswordLoginView>(R.id.phonePasswordLoginView).etUp

    override fun setupContent() {
        super.setupContent()
        val tvRetrievePassword = findViewById<TextView>(R.id.tvRetrievePassword)
        RxUtils.bindProgress(f.g.a.c.a.b(tvRetrievePassword), this).c {
            Navigator.startActivity(this, RetrievePasswordActivity::class.java)
        }
        val phonePasswordLoginView = findViewById<PhonePasswordLoginView>(R.id.phonePasswordLoginView)
        phonePasswordLoginView.setActionClick(PasswordLoginAction(phonePasswordLoginView, this))
        // When an extra is missing it becomes an empty string, so opening the screen without
        // extras leaves the fields blank.
        phonePasswordLoginView.setCountryCode(intent.getStringExtra("countryCode") ?: "")
        phonePasswordLoginView.setEtUpText(intent.getStringExtra("phone") ?: "")
    }


    /**
     * Implements () -> Unit so the object can be passed straight to setActionClick. Each invoke
     * starts a new login request with whatever the view holds at that moment.
     */
    private class PasswordLoginAction(private val view: PhonePasswordLoginView, private val activity: AccountLoginByPasswordActivity) : () -> Unit {
        override fun invoke() {
            login()
        }

        fun login() {
            // When the check passes, the country code, phone number and password go to
            // loginWithPhoneAndPassword. Otherwise loginWithJikePassword gets only the phone text
            // and the password, and the country code is not sent.
            if (PhoneUtils.isCnPhone(view.countryCode(), view.phone())) {
                RxUtils.distributeDisposable(AccountApi.loginWithPhoneAndPassword(view.countryCode(), view.phone(), view.password())
                        .doOnSubscribe { disableActionForCodeLogin(view, it) }
                        .doOnTerminate { enableActionForCodeLogin(view) }, view)
                        .c {
                            onCodeLoginSuccess(activity, it)
                        }
            } else {
                RxUtils.distributeDisposable(AccountApi.loginWithJikePassword(view.phone(), view.password())
                        .doOnSubscribe { disableActionForJikeLogin(view, it) }
                        .doOnTerminate { enableActionForJikeLogin(view) }, view)
                        .c { onJikeLoginSuccess(activity, it) }
            }

        }

        private fun disableActionForCodeLogin(view: PhonePasswordLoginView, b: Disposable) {
            view.setActionEnabled(false)
        }

        private fun enableActionForCodeLogin(view: PhonePasswordLoginView) {
            view.setActionEnabled(true)
        }

        /**
         * This success handler is used for the isCnPhone branch. It ignores the UserResponse and
         * only closes the screen.
         */
        private fun onCodeLoginSuccess(activity: AccountLoginByPasswordActivity, response: UserResponse) {
            activity.finish()
        }

        private fun disableActionForJikeLogin(view: PhonePasswordLoginView, b: Disposable) {
            view.setActionEnabled(false)
        }

        private fun enableActionForJikeLogin(view: PhonePasswordLoginView) {
            view.setActionEnabled(true)
        }

        /**
         * This success handler is used for the other branch. It ignores the returned string and
         * only closes the screen.
         */
        private fun onJikeLoginSuccess(activity: AccountLoginByPasswordActivity, s: String) {
            activity.finish()
        }
    }
}
