/*
 * Answers a web page's request for the device location. When location can't be accessed, the page
 * gets an error right away. Otherwise the page gets the latitude, longitude and coordinate type
 * from LocationProvider, or an error if the lookup fails.
 */
package com.weltatix.jike.bu.web.hybrid.handler

import feed.GeoCoord
import hybrid.HybridHandler
import hybrid.HybridHost
import io.belvinor.android.webview.hybrid.method.HybridAction
import location.LocationProvider

class HybridLocationHandler(host: HybridHost) : HybridHandler(host) {
    override fun handle(action: HybridAction) {
        LocationProvider.run {
            // Without location access the provider is never queried.
            if (!canAccessLocation()) {
                host.sendResponse(action.resolveError())
            } else {
                getLocation().subscribe({ onLocationResolved(action, it) }, { onLocationError(action, it) })
            }
        }
    }

    private fun onLocationResolved(action: HybridAction, coord: GeoCoord) {
        action.resolveSuccessPayload(
                HybridRequestLocation(
                        coord.latitude, coord.longitude, coord.coordType))
                .let { host.sendResponse(it) }
    }

    private fun onLocationError(action: HybridAction, e: Throwable) {
        action.resolveError().let { host.sendResponse(it) }
    }
}
