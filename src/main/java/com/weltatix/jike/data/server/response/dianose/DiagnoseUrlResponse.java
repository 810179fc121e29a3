/*
 * Response with a single string content field and no other members.
 */
package com.weltatix.jike.data.server.response.dianose;

import android.support.annotation.Keep;

@Keep
public class DiagnoseUrlResponse {

    public String content;
}
