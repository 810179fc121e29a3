package com.weltatix.jike.business.comment;

import com.weltatix.jike.data.comment.BaseCommentDto;
import com.weltatix.jike.library.data.server.meta.type.message.Comment;

/** The older comment texts, written from their callers: the comment a post replies to, as "name: text". */
public final class CommentTextHelper {

    private CommentTextHelper() {
    }

    public static CharSequence buildReplyText(BaseCommentDto comment) {
        return comment.getScreenName() + ": " + comment.getContent();
    }

    public static CharSequence buildReplyText(Comment comment) {
        return comment.user.screenName() + ": " + comment.getContent();
    }
}
