/*
 * Plain holder for a key and a file URL, with public fields and no logic.
 */
package com.weltatix.jike.data.neo.server.response.qiniu;

import android.support.annotation.Keep;

@Keep
public class QiniuResponse {
    public String key;
    public String fileUrl;
}
