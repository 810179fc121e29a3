/*
 * Holds a picked picture that is still a local file. upload() sends the file through UploadService
 * and puts the returned server key into a SingleSubject, which key() exposes as an Observable.
 * jsonValue and url both return the raw path.
 */
package com.weltatix.jike.bu.personalupdate.domain

import androidx.annotation.Keep
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.rx2.rxSingle
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.SingleSubject
import java.io.File
import app.post.compose.SendPostTracer
import app.upload.UploadService

@Keep
class LocalSendingPicture(private val filePath: String) : SendingPictureCell() {

    override fun jsonValue(): Any {
        return filePath
    }

    /**
     * Holds either one key or one error; result() returns null until an upload succeeds.
     */
    private var subject: SingleSubject<String> = SingleSubject.create()
    private var disposable: Disposable? = null


    override fun key(): Observable<String> {
        return subject.toObservable()
    }

    fun result(): String? {
        return subject.value
    }

    override fun url(): String {
        return filePath
    }

    fun upload() {
        // Returns if an upload is in flight or a key is already set. After a failure, doFinally
        // clears disposable while the value stays null, so a later call retries with a fresh
        // subject.
        if (null != disposable) {
            return
        }
        if (null != subject.value) {
            return
        }
        val file = File(filePath)
        subject = SingleSubject.create()
        // Started on the main thread, as UploadService's own Rx calls are (it moves the file work to IO), so the
        // key reaches the editor's listeners on the main thread.
        disposable = rxSingle(Dispatchers.Main) {
                UploadService.instance.uploadImage(file)
            }
            .doOnSubscribe {
                SendPostTracer.logUploadPictureStart(file)
            }
            .doOnSuccess {
                SendPostTracer.logUploadPictureSuccess(file, it)
            }
            .doOnError {
                SendPostTracer.logUploadPictureFailure(file, it)
            }
            .map { it.key }
            .doOnSuccess { subject.onSuccess(it) }
            .doOnError { subject.onError(it) }
            .doFinally { disposable = null }
            .subscribe({ }, { })
    }
}
