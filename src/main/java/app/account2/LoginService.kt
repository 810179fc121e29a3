/*
 * Declares login, logout and phone-binding actions, each started from an Android Context.
 */
package app.account2

import android.content.Context

interface LoginService {
    fun login(context: Context, clearTop: Boolean = false)
    fun logout(context: Context)
    fun bindPhone(context: Context, option: BindPhoneUiOption? = null)
}
