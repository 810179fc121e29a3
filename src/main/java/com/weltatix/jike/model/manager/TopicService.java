package com.weltatix.jike.model.manager;

import com.weltatix.jike.model.api.MessageApi;
import com.weltatix.jike.library.data.domain.ServerResponse;
import com.weltatix.jike.model.bean.TopicObject;
import com.weltatix.jike.model.bean.TopicObject.TopicStatus;
import com.weltatix.jike.model.response.base.ListResponse;
import com.weltatix.jike.network.DeviceUtil;

import java.util.List;

import app.net.NetworkManager;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Written for this project from its callers (the older banner's topic list): the topics of a
 * package, a page at a time, handed to the screen on the main thread; one topic, and a change of
 * the account's subscription to it (the older topic history).
 */
public final class TopicService {

    private static final TopicService INSTANCE = new TopicService();

    private TopicService() {
    }

    public static TopicService getInstance() {
        return INSTANCE;
    }

    /** A page of the topics whose ids are given, in that order, from the given offset. */
    public Observable<List<TopicObject>> fetchTopics(List<String> topicIds, int skip) {
        return getTopics(topicIds, skip, DeviceUtil.getPageSize());
    }

    /** The topics whose ids are given, in that order, limit of them from the given offset. */
    public Observable<List<TopicObject>> getTopics(List<String> topicIds, int skip, int limit) {
        return MessageApi.v1(NetworkManager.createCall("/users/topics/list", TopicListResponse.class)
                .param("topicIds", topicIds)
                .param("skip", skip)
                .param("limit", limit)
                .toObservable())
                .map(response -> response.data)
                .observeOn(AndroidSchedulers.mainThread());
    }

    /** The topic with the given id, as the account sees it. */
    public Observable<TopicObject> fetchTopic(String topicId) {
        return MessageApi.v1(NetworkManager.createRequest("/topics/get", TopicResponse.class)
                .param("id", topicId)
                .toObservable())
                .map(response -> response.data)
                .observeOn(AndroidSchedulers.mainThread());
    }

    /** The account's subscription to the topic goes from start to end; the answer's subscription time (null when it gives none). */
    public Observable<String> changeStatus(String topicId, TopicStatus start, TopicStatus end) {
        return MessageApi.v1(NetworkManager.createCall("/users/topics/changeSubscriptionStatus", StatusResponse.class)
                .param("topicObjectId", topicId)
                .param("subscribed", end != TopicStatus.UN_SUBSCRIBED)
                .param("push", end == TopicStatus.SUBSCRIBED_PUSH)
                .toObservable())
                .map(response -> response.subscribedAt)
                .observeOn(AndroidSchedulers.mainThread());
    }

    static class TopicResponse extends ServerResponse {
        TopicObject data;
    }

    static class StatusResponse extends ServerResponse {
        String subscribedAt;
    }

    static class TopicListResponse extends ListResponse<TopicObject> {
    }
}
