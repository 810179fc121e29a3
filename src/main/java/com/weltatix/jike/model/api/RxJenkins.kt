package com.weltatix.jike.model.api

import app.net.NetworkManager
import com.weltatix.jike.business.debug.domain.JenkinsFile
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers

/** Written for this project from its caller (the debug page's build list): the builds the CI server offers. */
object RxJenkins {

    /** The builds, as the server lists them, on the main thread. */
    @JvmStatic
    fun list(): Observable<List<JenkinsFile>> =
        NetworkManager.createRequest("/debug/jenkins/list", Array<JenkinsFile>::class.java).toObservable()
            .map { it.toList() }
            .observeOn(AndroidSchedulers.mainThread())
}
