package com.weltatix.jike.model.api

import app.share9.ShareRepository
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.rx2.rxSingle

/** The older screens' other calls, in RxJava 2, handed on to the built repositories. */
object RxOther {

    /** The server's short link for [url] (the built ShareRepository asks it), on the main thread. */
    @JvmStatic
    fun shortenUrl(url: String): Observable<String> =
        rxSingle(Dispatchers.IO) { ShareRepository.shortenUrl(url) }.toObservable().observeOn(AndroidSchedulers.mainThread())
}
