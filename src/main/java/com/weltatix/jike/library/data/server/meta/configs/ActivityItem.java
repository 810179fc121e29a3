package com.weltatix.jike.library.data.server.meta.configs;

import android.text.TextUtils;

import androidx.annotation.Keep;

/**
 * Value type of the activityTabs map in Configs. Fields are filled from JSON by name.
 */
@Keep
public class ActivityItem {
    public String title;
    public int weight;
    public String url;

    /**
     * A tab or banner item needs both a title and a link.
     */
    public boolean isValid() {
        return !TextUtils.isEmpty(title) && !TextUtils.isEmpty(url);
    }
}
