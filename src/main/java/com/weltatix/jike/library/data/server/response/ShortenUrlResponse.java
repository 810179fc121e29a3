/*
 * Adds one url string to ServerResponse; it stays null unless assigned.
 */
package com.weltatix.jike.library.data.server.response;

import androidx.annotation.Keep;

import com.weltatix.jike.library.data.domain.ServerResponse;

@Keep
public class ShortenUrlResponse extends ServerResponse {

    public String url;
}
