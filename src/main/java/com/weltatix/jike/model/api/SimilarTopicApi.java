package com.weltatix.jike.model.api;

import com.weltatix.jike.library.data.server.meta.topic.Topic;
import com.weltatix.jike.library.data.server.response.topic.TopicListResponse;

import java.util.List;

import api.TopicOptions;
import app.api.TopicApi;
import app.net.NetworkManager;
import com.weltatix.jike.network.DeviceUtil;
import io.reactivex.Observable;

/**
 * Written for this project from its caller (the topic ranking's tabs): the topics the server ranks
 * for a tab, the whole ranking in one answer, first place first.
 */
public final class SimilarTopicApi {

    private SimilarTopicApi() {
    }

    public static Observable<List<Topic>> getRankTopics(int tabIndex) {
        return NetworkManager.createRequest("/topics/listRankTopics", TopicListResponse.class)
                .param("tabIndex", tabIndex)
                .toObservable()
                .map(response -> response.data);
    }

    /** A page of the topics of a category (or of all, by ref), from page 0, a page the list's page size. */
    public static Observable<List<Topic>> listTopics(CategoryTopicParams params) {
        return NetworkManager.createRequest("/categories/listTopics", TopicListResponse.class)
                .param("categoryId", params.categoryId)
                .param("ref", params.ref)
                .param("skip", params.page * DeviceUtil.getPageSize())
                .param("limit", DeviceUtil.getPageSize())
                .toObservable()
                .map(response -> response.data);
    }

    /** The topics the options name (business/main SimpleTopicListFragment: the given ids), as the user topic list answers them. */
    public static Observable<List<Topic>> listTopics(TopicOptions options) {
        return TopicApi.listUserTopics(options).map(topics -> topics);
    }
}
