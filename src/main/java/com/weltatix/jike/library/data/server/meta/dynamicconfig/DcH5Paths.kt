/*
 * Groups page path strings under named keys, and only nftList may be null, so callers must handle
 * its absence.
 */
package com.weltatix.jike.library.data.server.meta.dynamicconfig

import androidx.annotation.Keep

@Keep
data class DcH5Paths(
        val personalCards: String,
        val accountCancellation: String,
        val nftList: String?,
        val town: String,
        val withdrawal: String,
        val userPicker: String,
        val productLogoIntro: String
)
