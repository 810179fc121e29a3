package com.weltatix.jike.business.setting.ui

import com.weltatix.jike.core.ui.ToastUtil
import io.reactivex.c.f

/**
 * Shows a toast once the cache-clearing task has finished.
 */
object CacheClearedConsumer : f<Unit> {

    override fun accept(t: Unit) {
        ToastUtil.show("缓存已清除")
    }
}
