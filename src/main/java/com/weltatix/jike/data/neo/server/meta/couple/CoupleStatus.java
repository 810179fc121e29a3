/*
 * Plain holder for a level, an icon URL, its text and a target page URL.
 */
package com.weltatix.jike.data.neo.server.meta.couple;

import android.support.annotation.Keep;

@Keep
public class CoupleStatus {
    public float level;
    public String iconUrl;
    public String iconText;
    public String targetPageUrl;
}
