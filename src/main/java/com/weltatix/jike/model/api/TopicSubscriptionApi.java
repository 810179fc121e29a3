package com.weltatix.jike.model.api;

import com.weltatix.jike.data.discover.HobbyTagDto;
import com.weltatix.jike.data.topic.TopicBean;
import com.weltatix.jike.data.topic.TopicListResponse;
import com.weltatix.jike.library.data.domain.ServerResponse;

import java.util.ArrayList;
import java.util.List;

import app.net.NetworkManager;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * Written for this project from its callers (the guide pager and its topics page): the gender and
 * hobby tags that the guide offers, the topics of the picked tags, and the subscription of the
 * topics kept.
 */
public final class TopicSubscriptionApi {

    private TopicSubscriptionApi() {
    }

    /** All tags of the guide, gender (type GENDER) and hobby (type HOBBY) ones. */
    public static Observable<List<HobbyTagDto>> getHobbyTags() {
        return NetworkManager.createRequest("/hobbyTags/list", HobbyTagListResponse.class)
                .toObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .map(response -> response.data);
    }

    /** The topics filed under the given tags, as the account sees each. */
    public static Observable<List<TopicBean>> getTopics(List<String> tagIds) {
        return NetworkManager.createCall("/hobbyTags/listTopics", TopicListResponse.class)
                .param("tagIds", tagIds)
                .toObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .map(response -> response.data);
    }

    /** The account keeps the picked tags and subscribes to the topics; true once the server took them. */
    public static Observable<Boolean> subscribeTopics(List<String> tagIds, List<TopicBean> topics) {
        List<String> topicIds = new ArrayList<>();
        for (TopicBean topic : topics) {
            topicIds.add(topic.id);
        }
        return NetworkManager.createCall("/users/topics/subscribeGuideTopics", ServerResponse.class)
                .param("tagIds", tagIds)
                .param("topicIds", topicIds)
                .toObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .map(ServerResponse::getSuccess);
    }

    static class HobbyTagListResponse extends com.weltatix.jike.data.base.ListResponse<HobbyTagDto> {
    }
}
