package com.weltatix.jike.model.api;

import com.weltatix.jike.data.topic.TopicBean;
import com.weltatix.jike.library.data.domain.ServerResponse;
import com.weltatix.jike.data.topic.TopicListResponse;
import com.weltatix.jike.model.bean.TopicObject;
import com.weltatix.jike.model.response.base.ListResponse;
import com.weltatix.jike.network.DeviceUtil;

import java.util.List;

import app.net.NetworkManager;
import rx.Observable;

/**
 * The older screens' topic requests: the topics that the guide offers a new user to join, on the
 * app's network stack, as RxJava 1 observables, and the older topic rows' subscription changes. The
 * other topic calls are app.api's TopicApi.
 */
public final class TopicApi {

    private static final TopicApi INSTANCE = new TopicApi();

    private TopicApi() {
    }

    public static TopicApi getInstance() {
        return INSTANCE;
    }

    /** A page of the topics filed under the category, from the given offset. */
    public Observable<List<TopicObject>> getTopics(int categoryId, int skip) {
        return MessageApi.v1(NetworkManager.createRequest("/categories/listTopics", TopicObjectListResponse.class)
                .param("categoryId", categoryId)
                .param("skip", skip)
                .param("limit", DeviceUtil.getPageSize())
                .toObservable())
                .map(response -> response.data);
    }

    /** A page of the topics whose names hold the keyword, from the given offset. */
    public Observable<List<TopicObject>> searchTopics(String keyword, int skip) {
        return MessageApi.v1(NetworkManager.createRequest("/topics/searchOlder", TopicObjectListResponse.class)
                .param("keyword", keyword)
                .param("skip", skip)
                .param("limit", DeviceUtil.getPageSize())
                .toObservable())
                .map(response -> response.data);
    }

    /**
     * The guide's topics, all in one answer, each with whether the user joined it.
     */
    public static Observable<List<TopicBean>> getGuideTopics() {
        return MessageApi.v1(NetworkManager.createRequest("/topics/listGuideTopics", TopicListResponse.class)
                .toObservable())
                .map(response -> response.data);
    }

    /**
     * The same topics, fetched ahead of the guide (the launch screen loads their pictures).
     */
    public static Observable<List<TopicBean>> fetchGuideTopics() {
        return getGuideTopics();
    }

    /**
     * The account leaves (0), joins (1) or joins with push (2) the topic; the row applies the new
     * status once the server has taken it.
     */
    public static Observable<ServerResponse> updateStatus(com.weltatix.jike.model.bean.TopicBean topic, int oldStatus, int newStatus) {
        return MessageApi.v1(NetworkManager.createCall("/users/topics/changeSubscriptionStatus", ServerResponse.class)
                .param("topicObjectId", topic.id)
                .param("ref", topic.ref)
                .param("subscribed", newStatus != 0)
                .param("push", newStatus == 2)
                .toObservable());
    }

    static class TopicObjectListResponse extends ListResponse<TopicObject> {
    }

    /**
     * A page of the topics that a topic list screen loads from its path, from the given offset.
     */
    public static Observable<List<TopicObject>> listTopics(String path, int skip) {
        return MessageApi.v1(NetworkManager.createRequest(path, TopicObjectListResponse.class)
                .param("skip", skip)
                .param("limit", DeviceUtil.getPageSize())
                .toObservable())
                .map(response -> response.data);
    }

    /** How many topics the signed-in user joined (their profile's count). */
    public static Observable<Integer> getMyTopicCount() {
        return MessageApi.v1(UserApi.INSTANCE.getMyProfile())
                .map(response -> response.getUser().statsCount.topicSubscribed);
    }
}
