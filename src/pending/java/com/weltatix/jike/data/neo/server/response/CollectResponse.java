package com.weltatix.jike.data.neo.server.response;

import android.support.annotation.Keep;

import app.util.Timestamp;
import com.weltatix.jike.core.domain.ServerResponse;
@Keep
public class CollectResponse extends ServerResponse {

    /**
     * Holds Timestamp.unset() until a response value replaces it.
     */
    public Timestamp collectedTime = Timestamp.unset();
}
