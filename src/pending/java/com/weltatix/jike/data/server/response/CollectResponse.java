package com.weltatix.jike.data.server.response;

import androidx.annotation.Keep;

import app.util.Timestamp;
import com.weltatix.jike.core.domain.ServerResponse;

@Keep
public class CollectResponse extends ServerResponse {
    /**
     * Starts as a freshly created Timestamp rather than null.
     */
    public Timestamp collectedTime = Timestamp.unset();
}
