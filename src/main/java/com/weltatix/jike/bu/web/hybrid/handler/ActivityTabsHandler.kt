package com.weltatix.jike.bu.web.hybrid.handler

import app.api.ConfigApi
import app.common.BusManager
import hybrid.HybridHandler
import hybrid.HybridHost
import io.belvinor.android.webview.hybrid.method.HybridAction
import search.ActivityTabsChangedEvent

class ActivityTabsHandler(host: HybridHost) : HybridHandler(host) {
    override fun handle(action: HybridAction) {
        // The fetched configs are not read. The page is answered first, then SearchTabsChanged is
        // posted; a failed request answers the page with an error.
        ConfigApi.getConfigs("activityTabs")
            .subscribe({ _ ->
                host.sendResponse(action.resolveSuccessPayload())
                BusManager.post(ActivityTabsChangedEvent())
            }, { _ -> host.sendResponse(action.resolveError()) })
    }
}
