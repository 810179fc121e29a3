package com.weltatix.jike.core.h

import android.widget.Toast
import app.util.AppContext

/** Short toasts of the older code. */
object ToastUtil {

    fun show(text: String) {
        Toast.makeText(AppContext.getApp(), text, Toast.LENGTH_SHORT).show()
    }
}
