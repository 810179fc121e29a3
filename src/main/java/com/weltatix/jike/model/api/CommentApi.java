package com.weltatix.jike.model.api;

import com.weltatix.jike.model.bean.CommentBean;
import com.weltatix.jike.library.data.domain.ServerResponse;
import com.weltatix.jike.model.response.base.ListResponse;
import com.weltatix.jike.model.response.message.CommentAddResponse;
import com.weltatix.jike.network.DeviceUtil;

import java.util.ArrayList;
import java.util.List;

import app.net.NetworkManager;
import request.ApiRequest;
import rx.Observable;

/**
 * Written for this project from its callers (the older comment screens and their rows): a
 * message's comments, a thread's comments, a new comment, a comment's like and its removal, as
 * RxJava 1 observables.
 */
public final class CommentApi {

    static class CommentsResponse extends ListResponse<CommentBean> {
        List<CommentBean> hotComments = new ArrayList<>();
    }

    /** A page of a message's comments: its first hotCount rows are the hot ones. */
    public static class CommentPage extends ArrayList<CommentBean> {
        public final int hotCount;

        CommentPage(List<CommentBean> hot, List<CommentBean> latest) {
            super(hot);
            addAll(latest);
            hotCount = hot.size();
        }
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

    /**
     * The message's comments, the latest first, a page after the comment last (the first page when
     * it is null), the first page led by the hot ones. The route is one chosen here, as no file
     * names one.
     */
    public static Observable<List<CommentBean>> listComments(String messageId, CommentBean last) {
        return MessageApi.v1(NetworkManager.createRequest("/comments/listOlder", CommentsResponse.class)
                .param("messageId", messageId)
                .param("loadMoreKey", last == null ? "" : last.commentId)
                .param("limit", DeviceUtil.getPageSize())
                .toObservable())
                .map(response -> new CommentPage(response.hotComments, response.data));
    }

    /** Adds the comment content to the message messageId, in reply to the comment replyToCommentId when there is one. */
    public static Observable<CommentAddResponse> addComment(String content, String messageId, String replyToCommentId) {
        ApiRequest<CommentAddResponse> request = NetworkManager.createCall("/comments/add", CommentAddResponse.class)
                .addParam("targetId", messageId)
                .addParam("content", content);
        return MessageApi.v1((replyToCommentId == null ? request : request.addParam("replyToCommentId", replyToCommentId)).data());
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
