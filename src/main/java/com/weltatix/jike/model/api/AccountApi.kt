package com.weltatix.jike.model.api

import android.content.Context
import app.account2.AccountService
import app.init.ServiceRegistry
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.rx2.rxSingle
import rx.Observable

/**
 * The older guide's account step: before a new user's guide topics load, the account is set up
 * (an anonymous one registered when the device holds none or its token is gone). Other account
 * calls are app.api's AccountApi.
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
}
