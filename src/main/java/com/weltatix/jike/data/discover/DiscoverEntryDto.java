/*
 * Discover entry identified by its URL; it is valid only when url is non-null and non-empty.
 */
package com.weltatix.jike.data.discover;

import android.text.TextUtils;

import com.weltatix.jike.data.base.BaseDto;

public class DiscoverEntryDto extends BaseDto {
    public String url;

    public boolean isValid() {
        return !TextUtils.isEmpty(url);
    }

    @Override
    public String jid() {
        return url;
    }
}
