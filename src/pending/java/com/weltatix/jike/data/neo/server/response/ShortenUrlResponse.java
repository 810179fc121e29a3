/*
 * Server response whose only added field is a url string.
 */
package com.weltatix.jike.data.neo.server.response;

import android.support.annotation.Keep;

import com.weltatix.jike.core.domain.ServerResponse;
@Keep
public class ShortenUrlResponse extends ServerResponse {
    public String url;
}
