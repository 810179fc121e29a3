/*
 * Handles a hybrid action by getting AccountService from ServiceRegistry and calling reset on it.
 */
package com.weltatix.jike.bu.web.hybrid.handler

import app.account2.AccountService
import hybrid.HybridHandler
import hybrid.HybridHost
import io.belvinor.android.webview.hybrid.method.HybridAction
import app.init.ServiceRegistry

class ServiceActionHandler(host: HybridHost) : HybridHandler(host) {
    /**
     * The action is never read, so every call does the same reset.
     */
    override fun handle(action: HybridAction) {
        ServiceRegistry.getService<AccountService>().reset()
    }
}
