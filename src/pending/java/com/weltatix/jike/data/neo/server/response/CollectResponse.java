package com.weltatix.jike.data.neo.server.response;

import android.support.annotation.Keep;

import app.util.Timestamp;
import com.weltatix.jike.core.domain.SuccessResponse;

@Keep
public class CollectResponse extends SuccessResponse {

    /**
     * Holds Timestamp.unset() until a response value replaces it.
     */
    public Timestamp collectedTime = Timestamp.unset();
}
