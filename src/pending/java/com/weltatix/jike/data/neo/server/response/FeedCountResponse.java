/*
 * Server response carrying one count of new messages, zero by default.
 */
package com.weltatix.jike.data.neo.server.response;

import android.support.annotation.Keep;

import com.weltatix.jike.core.domain.ServerResponse;
@Keep
public class FeedCountResponse extends ServerResponse {

    public int newMessageCount;
}
