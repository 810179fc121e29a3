/*
 * Parses a zip asset file name into its name and hash parts, and rejects any name that does not
 * fit the expected pattern.
 */
package com.weltatix.jike.bu.web

import androidx.annotation.Keep

@Keep
data class AssetSource(
        val asset: String,
        val name: String,
        val hash: String
) {
    companion object {
        fun fromAssetName(asset: String): AssetSource {
            return regex.find(asset).let {
                // A name that does not match makes require throw IllegalArgumentException.
                require(it != null) { "Can't parse asset name." }
                // The first group value is the whole match, so it is skipped.
                val (_, name, hash) = it.groupValues
                AssetSource(
                        asset = asset,
                        name = name,
                        hash = hash
                )
            }
        }

        /**
         * The greedy \w+ also takes underscores, so the name is everything before the final
         * underscore: "a_b_" plus 32 lowercase characters plus ".zip" gives the name "a_b". An
         * uppercase hash does not match.
         */
        private val regex = Regex("^(\\w+)_([a-z0-9]{32})\\.zip$")
    }
}
