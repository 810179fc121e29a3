/*
 * Adds one new-message count to ServerResponse; as an int it defaults to 0.
 */
package com.weltatix.jike.library.data.server.response;

import androidx.annotation.Keep;

import com.weltatix.jike.library.data.domain.ServerResponse;

@Keep
public class FeedCountResponse extends ServerResponse {

    public int newMessageCount;
}
