package com.weltatix.jike.model.bean;

/**
 * Written for this project from its caller (ui/activity/VideoActivity): where a video plays from.
 */
public class VideoUrlBean {
    public String url;

    public String getUrl() {
        return url;
    }
}
