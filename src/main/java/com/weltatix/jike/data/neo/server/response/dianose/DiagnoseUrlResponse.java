/*
 * Extends no base class; its single content field is a plain String.
 */
package com.weltatix.jike.data.neo.server.response.dianose;

import android.support.annotation.Keep;

@Keep
public class DiagnoseUrlResponse {

    public String content;
}
