/*
 * Names the action type that replies target, with opaque context; valid once actionType is set.
 */
package io.belvinor.android.webview.hybrid.method

import androidx.annotation.Keep

@Keep
class HybridCallback {
    var actionType: String? = null
    var context: Any? = null

    companion object

    fun isValid(): Boolean {
        return actionType != null
    }
}
