package io.belvinor.android.network.debug

import androidx.annotation.Keep

/**
 * Decoded top-level response; IpInfoFetcher reads only its data field.
 */
@Keep
internal data class IpipResponse(
    val ret: String,
    val data: IpIpData
)
