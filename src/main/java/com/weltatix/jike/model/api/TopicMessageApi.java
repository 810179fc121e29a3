package com.weltatix.jike.model.api;

import com.weltatix.jike.library.data.server.meta.type.TypeNeo;

import java.util.List;

import app.api.PersonalUpdateRequests;
import io.reactivex.Observable;

/**
 * Written for this project from its caller (business/feed PopularMessageFragment, which waits): the popular posts,
 * the first page of the server's popular list (the same list as app/api PersonalUpdateRequests.listPopular).
 */
public final class TopicMessageApi {

    private TopicMessageApi() {
    }

    public static Observable<List<TypeNeo>> popularMessages() {
        return PersonalUpdateRequests.INSTANCE.listPopular(null)
                .map(response -> response.data);
    }
}
