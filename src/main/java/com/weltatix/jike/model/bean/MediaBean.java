/*
 * Holds one audio item with its id, cover, title, URL and artist, keyed by id. It also offers a
 * factory for a fixed sample item and a check that a URL is present.
 */
package com.weltatix.jike.model.bean;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.weltatix.jike.model.bean.base.JikeBean;

public class MediaBean extends JikeBean {
    public String id;
    public String coverUrl;
    public String title;
    public String url;
    /**
     * Gson fills artist from the JSON key author.
     */
    @SerializedName("author")
    public String artist;

    @Override
    public String jid() {
        return id;
    }

    public static MediaBean mock(String url) {
        MediaBean bean = new MediaBean();
        bean.id = "8373263";
        // A null or empty argument falls back to the built-in URL; any other value is used as
        // given.
        bean.url = TextUtils.isEmpty(url) ? "http://m2.music.126.net/uoVN94g6iLEsn9GHfMgQpg==/3297435380176023.mp3" : url;
        bean.coverUrl = "http://p4.music.126.net/6y-UleORITEDbvrOLV0Q8A==/5639395138885805.jpg";
        bean.title = "Work - Rihanna";
        bean.artist = "aaa";
        return bean;
    }

    public boolean isUrlValid(){
        return !TextUtils.isEmpty(url);
    }
}
