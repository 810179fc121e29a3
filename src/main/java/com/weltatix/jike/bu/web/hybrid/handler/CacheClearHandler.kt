package com.weltatix.jike.bu.web.hybrid.handler

import hybrid.HybridHandler
import hybrid.HybridHost
import io.belvinor.android.webview.hybrid.method.HybridAction
import app.sdk.JalmeRexManager

class CacheClearHandler(host: HybridHost) : HybridHandler(host) {

    override fun handle(action: HybridAction) {
        // Every action opens the JalmeRexManager page; the payload is never read.
        JalmeRexManager.openJalmeRexPage(host.context)
    }
}
