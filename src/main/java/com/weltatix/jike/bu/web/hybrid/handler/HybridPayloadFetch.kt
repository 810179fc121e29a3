/*
 * Request payload with a URL, a method, params and headers. The maps start empty, not null.
 */
package com.weltatix.jike.bu.web.hybrid.handler

import androidx.annotation.Keep

@Keep
class HybridPayloadFetch {
    var url: String? = null
    var method: String? = null
    var params: MutableMap<String, Any?> = hashMapOf()
    var headers: MutableMap<String, String> = hashMapOf()

    /**
     * The check ignores case, so both "GET" and "get" count. A null method is never GET.
     */
    val isGet get() = method?.equals("Get", true) == true

    fun isValid(): Boolean {
        return url != null && method != null
    }
}
