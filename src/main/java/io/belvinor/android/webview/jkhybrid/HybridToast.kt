/*
 * Kept data class holding a message, an integer duration and a status string.
 */
package io.belvinor.android.webview.jkhybrid

import androidx.annotation.Keep

@Keep
data class HybridToast(
    var message: String,
    var duration: Int,
    var status: String,
)
