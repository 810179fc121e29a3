/*
 * Carries a single uptoken string; @Keep stops code shrinking from removing or renaming it.
 */
package com.weltatix.jike.library.data.server.response.qiniu;

import android.support.annotation.Keep;

@Keep
public class QiniuUptokenResponse {
    public String uptoken;
}
