package com.weltatix.jike.bu.personalupdate.domain

import androidx.annotation.Keep
import c10.o_2
import io.reactivex.Observable
import gz.f_2
import java.io.File
import kotlinx.coroutines.i1_2
import ky.b_2
import app.post.compose.SendPostTracer
import app.upload.UploadService

@Keep
class LocalSendingPicture(private val filePath: String) : SendingPictureCell() {

    /**
     * The local file path is used as this picture's JSON value.
     */
    override fun jsonValue(): Any {
        return filePath
    }

    private var subject: f_2<String> = f_2.G()
    private var disposable: b_2? = null


    override fun key(): Observable<String> {
        return subject.B()
    }

    fun result(): String? {
        return subject.H()
    }

    override fun url(): String {
        return filePath
    }

    /**
     * Returns early while an upload is running or once a result exists. The subject is replaced
     * before each new upload, and disposable is cleared at the end so a failed upload can be
     * started again.
     */
    fun upload() {
        if (null != disposable) {
            return
        }
        if (null != subject.H()) {
            return
        }
        val file = File(filePath)
        subject = f_2.G()
        disposable = o_2
            .b(i1_2.c()) {
                UploadService.uploadManager.upload(file, "post")
            }
            .k {
                SendPostTracer.logUploadPictureStart(file)
            }
            .l {
                SendPostTracer.logUploadPictureSuccess(file, it)
            }
            .j {
                SendPostTracer.logUploadPictureFailure(file, it)
            }
            .t { it.key }
            .l { subject.onSuccess(it) }
            .j { subject.onError(it) }
            .i { disposable = null }
            .a()
    }
}
