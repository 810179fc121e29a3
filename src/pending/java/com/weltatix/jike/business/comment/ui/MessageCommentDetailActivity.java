/*
 * Comment detail screen for message comments. It loads the comment and its replies through
 * CommentApi. fetchPage requests a comment page for the current comment's host and casts the
 * response data to MessageCommentDto.
 */
package com.weltatix.jike.business.comment.ui;

import com.weltatix.jike.data.comment.BaseCommentDto;
import com.weltatix.jike.data.comment.CommentListResponseDto;
import com.weltatix.jike.data.comment.MessageCommentDto;
import com.weltatix.jike.model.api.CommentApi;

import io.reactivex.Observable;

import java.util.Map;

public class MessageCommentDetailActivity extends AbsCommentDetailActivity<MessageCommentDto, CommentListResponseDto> {

    @Override
    protected Observable<CommentListResponseDto> fetchReplies(Map<String, Object> replyParams) {
        return CommentApi.listComments(replyParams);
    }

    @Override
    protected Observable<MessageCommentDto> fetchComment(String commentId) {
        return CommentApi.getComment(this.commentId);
    }

    @Override
    public Observable<BaseCommentDto> fetchPage(String type, String pageId, boolean fromLoadMore) {
        // The comment field must already be loaded, since its host id is read directly and it is
        // also passed along to requestComment.
        return CommentApi.requestComment(comment.hostId(), type, pageId, fromLoadMore, comment).map(response -> (MessageCommentDto) response.data);
    }

}
