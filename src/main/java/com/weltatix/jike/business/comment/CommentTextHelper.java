package com.weltatix.jike.business.comment;

import com.weltatix.jike.data.comment.BaseCommentDto;

/** The older comment texts, written from their caller: the comment a post replies to, as "name: text". */
public final class CommentTextHelper {

    private CommentTextHelper() {
    }

    public static CharSequence buildReplyText(BaseCommentDto comment) {
        return comment.getScreenName() + ": " + comment.getContent();
    }
}
