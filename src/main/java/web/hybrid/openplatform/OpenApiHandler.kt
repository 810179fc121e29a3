/*
 * Forwards a hybrid web action to the open-platform API as an HTTP request. The action's meta and
 * payload are converted from JSON first, and if either conversion returns null the action is
 * logged and dropped. The URL comes from the open environment base plus a version segment, the
 * payload's resource and an optional action segment. Headers carry the host page URL, app id and
 * SDK version taken from the meta.
 */
package web.hybrid.openplatform

import com.weltatix.jike.bu.web.hybrid.openhandler.OpenHybridActionMeta
import com.weltatix.jike.bu.web.hybrid.openhandler.OpenHybridPayloadOpenApi
import envhost.ApiEnvs
import hybrid.HybridHandler
import hybrid.HybridHost
import app.webview.hybrid.HybridRequestBuilder
import io.belvinor.android.webview.hybrid.method.HybridAction
import app.services.ServiceLocator
import app.logging.LogForest
import app.logging.warn

class OpenApiHandler(host: HybridHost) : HybridHandler(host) {
    override fun handle(action: HybridAction) {
        val actionMeta = ServiceLocator.json.convert(action.meta, OpenHybridActionMeta::class.java)
        val payload = ServiceLocator.json.convert(action.payload, OpenHybridPayloadOpenApi::class.java)

        if (actionMeta == null || payload == null) {
            LogForest.tag("IfWeb").warn("invalid action")
            return
        }

        // With resources "user" and action "profile", the path becomes base/1.0/user/profile; a
        // null action stops the path at the resource.
        val uri = ApiEnvs.openEnv.toUri().buildUpon()
            .appendPath("1.0")
            .appendPath(payload.resources)
            .apply {
                payload.action?.let { appendPath(it) }
            }
            .build()

        val headers = hashMapOf(
            "jike-open-origin" to host.url(),
            "jike-open-app-id" to actionMeta.openAppId,
            "jike-open-sdk-version" to actionMeta.sdkVersion
        )
        // Subscribing starts the request; both callbacks are empty, so this method ignores the
        // result and any error.
        HybridRequestBuilder.request(
            uri.toString(),
            isGet = payload.isGet,
            headers = headers,
            params = payload.params,
            action = action,
            host = host
        )
            .subscribe({}, {})

    }

    companion object
}
