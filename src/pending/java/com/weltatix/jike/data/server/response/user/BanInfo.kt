/*
 * Holds a ban status code and an optional end time string, with two known status codes kept as
 * constants.
 */
package com.weltatix.jike.data.server.response.user

import androidx.annotation.Keep

@Keep
data class BanInfo(
        /**
         * @property STATUS_TEMPORARY 暂时封禁
         * @property STATUS_PERMANENT 永久封禁
         */
        val banStatus: Int,
        val banEndTime: String?
) {
    companion object {
        const val STATUS_TEMPORARY = -10
        const val STATUS_PERMANENT = -20
    }
}
