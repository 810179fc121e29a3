package com.weltatix.jike.bu.web.hybrid.handler

import androidx.annotation.Keep

/**
 * @param visible 是否出现
 * @param url webView 的地址
 * */
@Keep
class WebViewVisibilityEvent(val visible: Boolean,val url: String)
