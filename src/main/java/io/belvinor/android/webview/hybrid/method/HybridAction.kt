/*
 * Holds a typed action with a payload and builds reply copies addressed to its callback.
 */
package io.belvinor.android.webview.hybrid.method

import androidx.annotation.Keep

@Keep
data class HybridAction(
    var type: String,
    var payload: Any = Any(),
) {
    private var callback: HybridCallback? = null
    var error: Boolean? = null
    var meta: Any? = null

    companion object

    fun resolveError(e: HybridError? = null): HybridAction =
        this.resolveSuccessPayload(e).apply { error = true }

    /**
     * The copy takes callback's actionType, empty without a callback; a null payload becomes a new
     * Any.
     */
    fun resolveSuccessPayload(pl: Any? = null): HybridAction =
        this.copy(type = callback?.actionType.orEmpty(), payload = pl ?: Any())
}
