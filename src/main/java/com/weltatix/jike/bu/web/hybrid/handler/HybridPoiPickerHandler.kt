/*
 * Lets a web page have the user choose a point of interest. The permission request is posted to
 * ServiceLocator.handler. Its result leads to a check that location is enabled, then to the POI
 * selection screen, whose result is sent back to the page as the success payload.
 */
package com.weltatix.jike.bu.web.hybrid.handler

import app.activityresult.TransferResultLauncher
import android.content.Intent
import com.weltatix.jike.bu.lbs.ui.PostSelectPoiActivity
import com.weltatix.jike.library.data.server.meta.Poi
import com.weltatix.jike.library.mod_scaffold.ui.activity.RgActivity
import hybrid.HybridHandler
import hybrid.HybridHost
import io.belvinor.android.webview.hybrid.method.HybridAction
import location2.LocationPermissionDialog
import app.permission3.Permission
import app.permission3.PermissionRequester
import app.services.ServiceLocator
import app.util.ContextUtils

class HybridPoiPickerHandler(host: HybridHost) : HybridHandler(host) {
    override fun handle(action: HybridAction) {
        // The request runs later on that handler, not inside handle itself, so handle returns
        // before any permission prompt appears.
        ServiceLocator.handler.post {
            val requester = PermissionRequester.forActivity(ContextUtils.getAppCompatActivity(host.context))
            requester.requestPermissions(arrayOf(Permission.LOCATION)).subscribe { granted -> onPermissionResult(action, granted) }
        }
    }

    private fun onPermissionResult(action: HybridAction, granted: Boolean) {
        // The picker opens only inside ensureLocationEnabled's callback, so the page gets no reply
        // unless that callback runs.
        LocationPermissionDialog.ensureLocationEnabled(host.context) {
            // host.context must be an RgActivity here, or the cast throws.
            TransferResultLauncher(host.context as RgActivity)
                    .getResult(Intent(host.context, PostSelectPoiActivity::class.java))
                    .subscribe { bundle ->
                        val poi = bundle.getParcelable<Poi>("lbsPoi") ?: Poi.NONE
                        // A missing "lbsPoi" entry has already become Poi.NONE, so each result the
                        // screen returns still yields a payload for the page.
                        action.resolveSuccessPayload(poi).let { host.sendResponse(it) }
                    }
        }
    }
}
