package io.belvinor.android.network.debug

/**
 * Holds an IP address and the single location string IpInfoFetcher builds.
 */
data class IpInfo(
    val ip: String,
    val location: String
)
