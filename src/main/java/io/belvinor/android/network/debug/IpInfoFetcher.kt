/*
 * Requests JSON from myip.ipip.net, decodes it as IpipResponse, and maps its inner data into an
 * IpInfo.
 */
package io.belvinor.android.network.debug

import app.net.NetworkManager

class IpInfoFetcher {
    /**
     * checkNotNull throws IllegalStateException when the response carries no data.
     */
    fun fetchIpInfo(): IpInfo = checkNotNull(
        NetworkManager
            .createTypedRequest("https://myip.ipip.net/json", IpipResponse::class)
            .execute()
            .data
    )
        .let {
            // Location parts are joined with no separator, so ["A","B"] becomes "AB".
            IpInfo(
                ip = it.data.ip,
                location = it.data.location.joinToString(""),
            )
        }
}
