/*
 * Central entry with an id, a title, a picture URL and a link URL; it counts as valid only when
 * both URLs are non-empty.
 */
package com.weltatix.jike.data.configs;

import android.text.TextUtils;

public class CentralEntryDto {
    public String id;
    public String title;
    public String picUrl;
    public String url;

    public boolean isValid() {
        return !TextUtils.isEmpty(url) && !TextUtils.isEmpty(picUrl);
    }
}
