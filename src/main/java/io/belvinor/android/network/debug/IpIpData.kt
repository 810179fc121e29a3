package io.belvinor.android.network.debug

import androidx.annotation.Keep

/**
 * Inner payload of IpipResponse; IpInfoFetcher joins its location parts into one string.
 */
@Keep
internal data class IpIpData(
    val ip: String,
    val location: List<String>
)
