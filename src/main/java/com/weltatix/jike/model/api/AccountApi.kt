package com.weltatix.jike.model.api

import account.BindMobilePhone
import account.LoginRequest
import account.PhoneCodeLogin
import account.PhonePasswordLogin
import account.UserPasswordLogin
import android.content.Context
import app.account.AccountAppLike
import app.common.BusManager
import com.weltatix.jike.event.LoginEvent
import com.weltatix.jike.library.data.server.meta.user.Sms
import com.weltatix.jike.library.data.server.response.user.UserResponse
import app.account2.AccountService
import app.init.ServiceRegistry
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.rx2.rxSingle
import rx.Observable

/**
 * The older guide's account step: before a new user's guide topics load, the account is set up
 * (an anonymous one registered when the device holds none or its token is gone). Other account
 * calls are app.api's AccountApi; the older login screens' SMS-code calls, in RxJava 2, go through the built
 * account repository (AccountAppLike.servicesInstance).
 */
object AccountApi {

    /** Sets the account up, as RxJava 1 as the guide chains it, and gives the account's user id. */
    @JvmStatic
    fun initAccount(context: Context): Observable<String> = MessageApi.v1(
        rxSingle(Dispatchers.IO) {
            val service = ServiceRegistry.requireService(AccountService::class)
            service.prepare(true)
            service.userResponse.user.id()
        }.observeOn(AndroidSchedulers.mainThread()).toObservable()
    )

    /** Asks the server to text a code for action to the number; gives the server's answer on the main thread. */
    @JvmStatic
    fun sendSmsCode(countryCode: String, phone: String, action: String): io.reactivex.Observable<Sms> =
        AccountAppLike.servicesInstance.getSmsCode(countryCode, phone, action).map { it.data }
            .observeOn(AndroidSchedulers.mainThread())

    @JvmStatic
    fun requestSmsCode(countryCode: String, phone: String, action: String) = sendSmsCode(countryCode, phone, action)

    /**
     * Signs in with the texted code: the account the server answers becomes the stored, signed-in one, and a
     * LoginEvent is posted. Gives whether the account still has to set a password.
     */
    @JvmStatic
    fun loginWithSmsCode(countryCode: String, phone: String, code: String): io.reactivex.Observable<Boolean> =
        login(PhoneCodeLogin(areaCode = countryCode, phone = phone, smsCode = code)).map { it.needSetPassword }

    /** Signs in with the phone number and password (see loginWithSmsCode). */
    @JvmStatic
    fun loginWithPhone(countryCode: String, phone: String, password: String): io.reactivex.Observable<UserResponse> =
        login(PhonePasswordLogin(countryCode, phone, password))

    /** Signs in with the account name and password (see loginWithSmsCode). */
    @JvmStatic
    fun loginWithAccount(username: String, password: String): io.reactivex.Observable<UserResponse> =
        login(UserPasswordLogin(username, password))

    private fun login(request: LoginRequest): io.reactivex.Observable<UserResponse> =
        rxSingle(Dispatchers.Main) { AccountAppLike.servicesInstance.login(request) }.toObservable().doOnNext {
            BusManager.post(LoginEvent(false))
        }

    /** Asks the server where a user whose bound phone is out of use goes on (its link may be empty). */
    @JvmStatic
    fun checkDeprecatedPhone() = AccountAppLike.servicesInstance.checkDeprecatedPhone().observeOn(AndroidSchedulers.mainThread())

    /** Asks the server whether another account holds the number (and whether it may move to this one). */
    @JvmStatic
    fun checkOccupied(countryCode: String, phone: String) =
        AccountAppLike.servicesInstance.checkOccupied(countryCode, phone).observeOn(AndroidSchedulers.mainThread())

    /** Binds the number whose texted code was typed to the signed-in account; gives whether a password is to be set. */
    @JvmStatic
    fun bindPhone(countryCode: String, phone: String, code: String): io.reactivex.Observable<Boolean> =
        AccountAppLike.servicesInstance.bind(BindMobilePhone(countryCode, phone, code)).observeOn(AndroidSchedulers.mainThread())

    /** Unlinks the other app's account (weibo, wechat, qq) from the signed-in account. */
    @JvmStatic
    fun unbind(vendor: String) = AccountAppLike.servicesInstance.unbind(vendor).observeOn(AndroidSchedulers.mainThread())

    /** Checks the texted code without signing in; gives whether a password is to be set. */
    @JvmStatic
    fun verifySmsCode(countryCode: String, phone: String, code: String): io.reactivex.Observable<Boolean> =
        AccountAppLike.servicesInstance.verifySmsCode(countryCode, phone, code).map { it.needSetPassword }
            .observeOn(AndroidSchedulers.mainThread())
}
