/*
 * Holds a ban status code and an optional end time. The companion object names two status values.
 */
package com.weltatix.jike.library.data.server.response.user

import androidx.annotation.Keep

@Keep
data class BanInfo(
    val banStatus: Int,
    val banEndTime: String?,
) {
    companion object {

        const val STATUS_TEMPORARY = -10
        const val STATUS_PERMANENT = -20
    }
}
