package com.weltatix.jike.data.neo.server.response;

import android.support.annotation.Keep;

import com.weltatix.jike.core.util.TimeStamp;
import com.weltatix.jike.core.domain.SuccessResponse;

@Keep
public class CollectResponse extends SuccessResponse {

    /**
     * Holds TimeStamp.create() until a response value replaces it.
     */
    public TimeStamp collectedTime = TimeStamp.create();
}
