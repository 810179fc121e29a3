/*
 * Server response carrying one new-message count, which stays 0 when never set.
 */
package com.weltatix.jike.data.server.response;

import androidx.annotation.Keep;

import com.weltatix.jike.core.domain.ServerResponse;

@Keep
public class FeedCountResponse extends ServerResponse {

    public int newMessageCount;

}
