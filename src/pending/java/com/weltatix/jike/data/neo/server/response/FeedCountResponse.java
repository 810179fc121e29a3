package com.weltatix.jike.data.neo.server.response;

import android.support.annotation.Keep;

import com.weltatix.jike.core.domain.SuccessResponse;

@Keep
public class FeedCountResponse extends SuccessResponse {

    /**
     * Zero until the response sets it.
     */
    public int newMessageCount;
}
