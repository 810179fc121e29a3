/*
 * Serves as an RxJava error fallback: whatever the error, it returns a LinkInfo whose link and
 * title are both the url it was built with.
 */
package com.weltatix.jike.business.web.ui

import com.weltatix.jike.library.data.server.meta.LinkInfo
import io.reactivex.functions.Function

/**
 * 异常后落地信息
 */
internal class LinkInfoFallback(private val url: String) : Function<Throwable, LinkInfo> {

    override fun apply(it: Throwable): LinkInfo {
        return fallbackLinkInfo(it)
    }

    private fun fallbackLinkInfo(it: Throwable): LinkInfo {
        return LinkInfo().apply {
            linkUrl = url
            title = linkUrl
        }
    }
}
