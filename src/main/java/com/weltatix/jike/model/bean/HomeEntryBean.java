package com.weltatix.jike.model.bean;

import android.text.TextUtils;

/**
 * One entry of the home page's entry row (topic rank, category ...): the link it opens.
 */
public class HomeEntryBean {
    public String url;

    /**
     * An entry without a link opens nothing, so the row is not shown for it.
     */
    public boolean isValid() {
        return !TextUtils.isEmpty(url);
    }
}
