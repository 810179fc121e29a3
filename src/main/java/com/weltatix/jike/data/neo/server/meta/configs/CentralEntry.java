/*
 * Config entry with a link, a picture URL and a title; isValid needs both url and picUrl non-empty
 * and ignores id and title.
 */
package com.weltatix.jike.data.neo.server.meta.configs;

import android.support.annotation.Keep;
import android.text.TextUtils;

@Keep
public class CentralEntry {

    public String id;
    public String url;
    public String picUrl;
    public String title;

    public boolean isValid() {
        return !TextUtils.isEmpty(url) && !TextUtils.isEmpty(picUrl);
    }
}
