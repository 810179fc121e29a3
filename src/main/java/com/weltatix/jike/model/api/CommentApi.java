package com.weltatix.jike.model.api;

import com.weltatix.jike.model.bean.CommentBean;
import com.weltatix.jike.library.data.domain.ServerResponse;
import com.weltatix.jike.model.response.base.ListResponse;
import com.weltatix.jike.network.DeviceUtil;

import java.util.List;

import app.net.NetworkManager;
import rx.Observable;

/**
 * Written for this project from its callers (the older comment conversation and its rows): a
 * thread's comments, a comment's like and its removal, as RxJava 1 observables.
 */
public final class CommentApi {

    static class CommentsResponse extends ListResponse<CommentBean> {
    }

    private CommentApi() {
    }

    /**
     * The comments of the message's thread threadId, oldest first: a page after the comment last
     * (the first page when it is null). The route is one chosen here, as no file names one.
     */
    public static Observable<List<CommentBean>> getConversationComments(String messageId, CommentBean last, String threadId) {
        return MessageApi.v1(NetworkManager.createRequest("/comments/listConversation", CommentsResponse.class)
                .param("messageId", messageId)
                .param("threadId", threadId)
                .param("loadMoreKey", last == null ? "" : last.commentId)
                .param("limit", DeviceUtil.getPageSize())
                .toObservable())
                .map(response -> response.data);
    }

    /** Likes (or unlikes) the comment; whether the server took it. */
    public static Observable<Boolean> like(String commentId, boolean liked) {
        return MessageApi.v1(NetworkManager.createCall(liked ? "/comments/like" : "/comments/unlike", ServerResponse.class)
                .addParam("id", commentId)
                .data())
                .map(ServerResponse::getSuccess);
    }

    /** Removes the comment; whether the server did. */
    public static Observable<Boolean> delete(String commentId) {
        return MessageApi.v1(NetworkManager.createCall("/comments/remove", ServerResponse.class)
                .addParam("id", commentId)
                .data())
                .map(ServerResponse::getSuccess);
    }
}
