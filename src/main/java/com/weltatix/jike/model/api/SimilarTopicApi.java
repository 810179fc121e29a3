package com.weltatix.jike.model.api;

import com.weltatix.jike.library.data.server.meta.topic.Topic;
import com.weltatix.jike.library.data.server.response.topic.TopicListResponse;

import java.util.List;

import app.net.NetworkManager;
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
}
