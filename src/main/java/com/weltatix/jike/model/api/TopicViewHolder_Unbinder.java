package com.weltatix.jike.model.api;

import com.weltatix.jike.data.message.CollectResponse;
import com.weltatix.jike.data.message.MessageBean;

import app.net.NetworkManager;
import rx.Observable;

/**
 * Written for this project from its caller (view/holder/message MessageViewHolder, which names it):
 * collects a message (adds it to the user's likes) or takes it out again.
 */
public final class TopicViewHolder_Unbinder {

    private TopicViewHolder_Unbinder() {
    }

    /** The time the server collected it at (null when it gives none); fails when the server refuses. */
    public static Observable<String> collectMessage(MessageBean message, boolean collect) {
        return MessageApi.v1(NetworkManager.createCall(collect ? "/originalPosts/collect" : "/originalPosts/uncollect", CollectResponse.class)
                .addParam("id", message.id)
                .data())
                .map(response -> response.collectedTime);
    }
}
