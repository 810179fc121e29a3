/*
 * Logs the user out on request from the web page and sends no reply back.
 */
package com.weltatix.jike.bu.web.hybrid.handler

import app.account2.AccountService
import app.coroutine.launchTask
import app.init.ServiceRegistry
import hybrid.HybridHandler
import hybrid.HybridHost
import io.belvinor.android.webview.hybrid.method.HybridAction
import kotlinx.coroutines.MainScope

class LogoutHandler(host: HybridHost) : HybridHandler(host) {

    override fun handle(action: HybridAction) {
        val accountService = ServiceRegistry.requireService(AccountService::class)
        // Both calls run in order inside one task, so logout starts only after refreshUserInfo
        // returns.
        MainScope().launchTask {
            accountService.refreshUserInfo()
            accountService.loginService.logout(host.context)
        }
    }
}
