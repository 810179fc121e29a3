package com.weltatix.jike.core.toast

import androidx.annotation.StringRes
import app.toast.ToastAlert

/** Toasts of the older code over the application context; the app's ToastAlert shows them. */
object ToastUtil {

    @JvmStatic
    fun show(text: String) {
        ToastAlert.showMessage(text)
    }

    @JvmStatic
    fun show(@StringRes resId: Int) {
        ToastAlert.showAppResource(resId)
    }

    @JvmStatic
    fun toastShort(text: String) {
        ToastAlert.showMessage(text)
    }
}
