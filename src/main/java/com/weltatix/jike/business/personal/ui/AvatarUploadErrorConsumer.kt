/*
 * Casts whatever it receives to Throwable and shows a fixed short toast about the failed avatar
 * change, ignoring the error's own details.
 */
package com.weltatix.jike.business.personal.ui

import com.weltatix.jike.core.toast.ToastUtil

import io.reactivex.functions.Consumer

internal object AvatarUploadErrorConsumer : Consumer<Any> {
    override fun accept(throwable: Any?) {
        showAvatarError(throwable as Throwable)
    }

    private fun showAvatarError(throwable: Throwable) {
        ToastUtil.toastShort("修改头像失败")
    }
}
