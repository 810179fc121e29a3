/*
 * Uploads the file the cropper returns and runs onUploadSuccess's stream after the upload in one
 * chain. An error from either reaches onUploadFailed. The chain is bound to the activity's
 * lifecycle, so the activity must be a LifecycleOwner or the cast throws.
 */
package com.weltatix.jike.ui.presenter

import android.app.Activity
import android.content.Intent
import app.rxlifecycle.bindObservable
import androidx.lifecycle.LifecycleOwner
import com.weltatix.jike.model.api.RxUpload
import com.yalantis.ucrop.UCrop
import io.reactivex.Observable
import java.io.File

/**
 * Uploads the picture that the cropper hands back to [activity]; [onUploadSuccess] gets its key, [onUploadFailed] the
 * error.
 */
open class ImagePresenter(private val activity: Activity) {

    open fun onUploadSuccess(key: String, file: File): Observable<*> = Observable.just(key)

    open fun onUploadFailed(e: Throwable?) {}

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent) {
        // Other request codes and results that are not RESULT_OK, such as a cancelled crop, are
        // ignored.
        if (requestCode != UCrop.REQUEST_CROP || resultCode != Activity.RESULT_OK) return
        // With no output uri or path, it returns without uploading.
        val file = File(UCrop.getOutput(data)?.path ?: return)
        // doOnError has already reported the error, so the empty error handler only keeps it from
        // being treated as unhandled.
        RxUpload.uploadImage(file)
                .flatMap { onUploadSuccess(it, file) }
                .doOnError { onUploadFailed(it) }
                .bindObservable(activity as LifecycleOwner)
                .subscribe({}, {})
    }
}
