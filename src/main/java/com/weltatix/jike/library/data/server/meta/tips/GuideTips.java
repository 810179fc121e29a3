/*
 * Plain data holder pairing a tip's display text with an integer duration.
 */
package com.weltatix.jike.library.data.server.meta.tips;

import androidx.annotation.Keep;

@Keep
public class GuideTips {
    public String text;
    public int duration;
}
