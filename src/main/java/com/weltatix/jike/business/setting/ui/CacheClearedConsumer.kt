/*
 * Shows a fixed toast each time this RxJava consumer receives its Unit signal.
 */
package com.weltatix.jike.business.setting.ui

import com.weltatix.jike.core.toast.ToastUtil
import io.reactivex.functions.Consumer

object CacheClearedConsumer : Consumer<Unit> {

    override fun accept(t: Unit) {
        ToastUtil.show("缓存已清除")
    }
}
