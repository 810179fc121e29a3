package com.weltatix.jike.data.server.response;

import androidx.annotation.Keep;

import com.weltatix.jike.core.dataparse.DateTime;
import com.weltatix.jike.core.domain.ServerResponse;

@Keep
public class CollectResponse extends ServerResponse {
    /**
     * Starts as a freshly created DateTime rather than null.
     */
    public DateTime collectedTime = DateTime.create();
}
