package com.weltatix.jike.model.api;

import com.weltatix.jike.data.guide.GuideHobbyBean;
import com.weltatix.jike.data.guide.GuideHobbyResponse;
import com.weltatix.jike.library.data.domain.ServerResponse;

import java.util.List;

import app.net.NetworkManager;
import rx.Observable;

/**
 * Written for this project from its caller (business/main Guide2Activity): the older hobby guide's
 * requests, over the guide pager's routes (TopicSubscriptionApi): the guide's tags, a gender's
 * hobby tags under it, and the tags the account picked.
 */
public final class GuideApi {

    private GuideApi() {
    }

    public static Observable<List<GuideHobbyBean>> getHobbies() {
        return MessageApi.v1(NetworkManager.createRequest("/hobbyTags/list", GuideHobbyResponse.class)
                .toObservable()
                .map(response -> response.data));
    }

    public static Observable<ServerResponse> postHobbyTags(List<String> tagIds) {
        return MessageApi.v1(NetworkManager.createCall("/users/topics/subscribeGuideTopics", ServerResponse.class)
                .param("tagIds", tagIds)
                .toObservable());
    }
}
