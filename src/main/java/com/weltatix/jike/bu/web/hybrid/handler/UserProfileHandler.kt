/*
 * Hands the username and screen name sent by the page, together with the host activity's support
 * fragment manager, to the FragmentResultCallback service.
 */
package com.weltatix.jike.bu.web.hybrid.handler

import app.fragment.result.FragmentResultCallback
import app.init.ServiceRegistry
import app.services.ServiceLocator
import app.util.ContextUtils
import hybrid.HybridHandler
import hybrid.HybridHost
import io.belvinor.android.webview.hybrid.method.HybridAction

class UserProfileHandler(host: HybridHost) : HybridHandler(host) {
    /**
     * Looked up at construction, so the service must be registered before the handler is built.
     */
    private val profileDialogLauncher: FragmentResultCallback =
        ServiceRegistry.requireService(FragmentResultCallback::class)
    override fun handle(action: HybridAction) {
        val payload = ServiceLocator.json.convert(action.payload, HybridTownUserProfilePayload::class.java) ?: return
        val activity = ContextUtils.getAppCompatActivity(host.context)
        profileDialogLauncher.onResult(activity.supportFragmentManager, payload.username, payload.screenName)
    }
}
