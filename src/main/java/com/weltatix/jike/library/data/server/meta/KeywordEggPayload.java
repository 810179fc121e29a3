/*
 * Pairs a url with a duration; nothing here interprets either value.
 */
package com.weltatix.jike.library.data.server.meta;

import androidx.annotation.Keep;

@Keep
public class KeywordEggPayload {
    public String url;
    public long duration;
}
