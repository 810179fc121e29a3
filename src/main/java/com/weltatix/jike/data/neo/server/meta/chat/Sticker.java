/*
 * Holds a sticker's key, its text and two URLs, which Gson fills from the JSON names static and
 * dynamic.
 */
package com.weltatix.jike.data.neo.server.meta.chat;

import android.support.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class Sticker {
    public String key;
    public String text;
    @SerializedName("static")
    public String staticUrl;
    @SerializedName("dynamic")
    public String dynamicUrl;
}
