package com.weltatix.jike.library.data.server.meta.configs;

import androidx.annotation.Keep;

/**
 * Value type of the activityTabs map in Configs. Fields are filled from JSON by name.
 */
@Keep
public class ActivityItem {
    public String title;
    public int weight;
    public String url;
}
