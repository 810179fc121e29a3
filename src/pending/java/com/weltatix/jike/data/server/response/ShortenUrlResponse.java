/*
 * Server response carrying a shortened link in url, which stays null until set.
 */
package com.weltatix.jike.data.server.response;

import androidx.annotation.Keep;

import com.weltatix.jike.core.domain.ServerResponse;

/**
 * 生成短链接
 */
@Keep
public class ShortenUrlResponse extends ServerResponse {

    public String url;
}
