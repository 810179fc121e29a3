/*
 * Discover entry that is identified by its url, which jid returns.
 */
package com.weltatix.jike.data.discover;

import android.text.TextUtils;

import com.weltatix.jike.data.JsonType;
import com.weltatix.jike.data.base.JBean;

@JsonType
public class DiscoverEntryBean extends JBean {
    public String url;

    /**
     * False when url is null or empty, true otherwise.
     */
    public boolean isValid() {
        return !TextUtils.isEmpty(url);
    }

    @Override
    public String jid() {
        return url;
    }
}
