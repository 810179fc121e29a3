package com.weltatix.jike.model.api;

import com.weltatix.jike.model.bean.VideoUrlBean;

import app.net.NetworkManager;
import rx.Observable;

/**
 * Written for this project from its caller (ui/activity/VideoActivity): the older video screen's request for the
 * playable URL of a video that it knows only by a link that opens it (route /videos/fetchUrl, a path chosen here as
 * no file names one).
 */
public final class VideoApi {

    private VideoApi() {
    }

    public static Observable<VideoUrlBean> fetchVideoUrl(String linkUrl) {
        return MessageApi.v1(NetworkManager.createRequest("/videos/fetchUrl", VideoUrlBean.class)
                .param("url", linkUrl).toObservable());
    }
}
