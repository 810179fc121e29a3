package com.weltatix.jike.data.neo.server.response.qiniu;

import android.support.annotation.Keep;

@Keep
public class QiniuUptokenResponse {
    public String uptoken;
}
