/*
 * Casts whatever it receives to Throwable and shows a fixed short toast about the failed
 * background change, ignoring the error's own details.
 */
package com.weltatix.jike.business.personal.ui

import com.weltatix.jike.core.toast.ToastUtil

import io.reactivex.functions.Consumer

internal object BackgroundUploadErrorConsumer : Consumer<Any> {
    override fun accept(throwable: Any?) {
        showBackgroundError(throwable as Throwable)
    }

    private fun showBackgroundError(throwable: Throwable) {
        ToastUtil.toastShort("修改背景图失败")
    }
}
