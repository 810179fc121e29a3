/*
 * Closes all app screens through AppLifecycle.finishAll whenever the page sends this action; the
 * action's payload is never read.
 */
package com.weltatix.jike.bu.web.hybrid.handler

import com.weltatix.jike.library.utils.arch.AppLifecycle
import hybrid.HybridHandler
import hybrid.HybridHost
import io.belvinor.android.webview.hybrid.method.HybridAction

class AppLifecycleHandler(host: HybridHost) : HybridHandler(host) {

    override fun handle(action: HybridAction) {
        AppLifecycle.finishAll()
    }
}
