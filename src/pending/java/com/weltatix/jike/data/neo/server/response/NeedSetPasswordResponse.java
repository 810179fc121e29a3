package com.weltatix.jike.data.neo.server.response;

import android.support.annotation.Keep;

import com.weltatix.jike.core.domain.SuccessResponse;

@Keep
public class NeedSetPasswordResponse extends SuccessResponse {

    /**
     * False until the response sets it.
     */
    public boolean needSetPassword;
}
