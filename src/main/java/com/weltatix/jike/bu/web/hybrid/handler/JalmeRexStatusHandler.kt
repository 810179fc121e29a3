/*
 * Answers the page with the current JalmeRexManager status label, unless the wifi check passes, in
 * which case it only shows a fixed toast.
 */
package com.weltatix.jike.bu.web.hybrid.handler

import app.sdk.JalmeRexManager
import app.toast.ToastAlert
import app.util.NetworkUtil
import hybrid.HybridHandler
import hybrid.HybridHost
import io.belvinor.android.webview.hybrid.method.HybridAction

class JalmeRexStatusHandler(host: HybridHost) : HybridHandler(host) {
    override fun handle(action: HybridAction) {
        if (NetworkUtil.hasWifiPermission()) {
            // No response is sent to the page on this branch.
            ToastAlert.showStyled(host.context, "请使用联通王卡号码进行激活（wifi环境下无法检测哦）")
        } else {
            host.sendResponse(
                action.resolveSuccessPayload(
                    mapOf("jalmeRexStatus" to JalmeRexManager.status.label)
                )
            )
        }
    }
}
