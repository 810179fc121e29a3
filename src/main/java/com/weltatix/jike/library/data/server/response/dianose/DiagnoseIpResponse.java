/*
 * Carries only an ip string and extends no ServerResponse base.
 */
package com.weltatix.jike.library.data.server.response.dianose;

import androidx.annotation.Keep;

@Keep
public class DiagnoseIpResponse {

    public String ip;
}
