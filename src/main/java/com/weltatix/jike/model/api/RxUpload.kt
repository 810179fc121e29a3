package com.weltatix.jike.model.api

import app.upload.UploadService
import io.reactivex.Observable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.rx2.rxSingle
import java.io.File

/** Uploads for the older screens, as observables. */
object RxUpload {

    /** Uploads the picture [file]; gives the key the server stored it under. */
    fun uploadImage(file: File): Observable<String> =
            rxSingle(Dispatchers.Main) { UploadService.instance.uploadImage(file).key }.toObservable()
}
