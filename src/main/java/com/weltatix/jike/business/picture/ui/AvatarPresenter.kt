package com.weltatix.jike.business.picture.ui

import android.app.Activity
import android.view.View
import androidx.fragment.app.FragmentActivity
import app.media2.MediaPicker
import app.rxlifecycle.bindSingle
import com.weltatix.jike.global.PicturePicker
import com.weltatix.jike.ui.presenter.ImagePresenter
import io.reactivex.Observable
import java.io.File

/**
 * A picture screen's avatar change, written from its caller (business/chat/ui GroupChatAvatarActivity): a tap on [view]
 * picks one picture from the album and crops it; the cropped picture comes back through [onActivityResult], is uploaded
 * ([ImagePresenter]), and [onUploadSuccess] gets its key, [onUploadError] the error.
 */
open class AvatarPresenter(view: View) : ImagePresenter(view.context as Activity) {

    init {
        view.setOnClickListener {
            val activity = view.context as FragmentActivity
            MediaPicker.selectImage(activity)
                    .bindSingle(activity)
                    .subscribe({ PicturePicker.crop(activity, File(it)) }, {})
        }
    }

    open fun onUploadSuccess(key: String): Observable<Any> = Observable.just(key)

    open fun onUploadError(e: Throwable?) {}

    final override fun onUploadSuccess(key: String, file: File): Observable<*> = onUploadSuccess(key)

    final override fun onUploadFailed(e: Throwable?) = onUploadError(e)
}
