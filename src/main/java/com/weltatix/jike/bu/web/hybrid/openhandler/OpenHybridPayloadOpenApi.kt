/*
 * Describes an open API call from a page: method, resource, optional action and params; isGet
 * compares method with "get" ignoring case.
 */
package com.weltatix.jike.bu.web.hybrid.openhandler

import androidx.annotation.Keep

@Keep
class OpenHybridPayloadOpenApi(
        val method: String,
        val resources: String,
        val action: String?,
        var params: Map<String, Any> = mutableMapOf()
) {
    val isGet: Boolean
        get() = "get".equals(method, true)
}
