package io.belvinor.android.webview.hybrid.method

import androidx.annotation.Keep

/**
 * The error a hybrid action answers the page with: a code and a text, sent as the action's payload.
 */
@Keep
class HybridError {
    var code: Int = 0
    var description: String? = null
}
