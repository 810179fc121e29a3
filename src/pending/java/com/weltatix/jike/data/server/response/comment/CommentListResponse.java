package com.weltatix.jike.data.server.response.comment;

import androidx.annotation.Keep;

import com.weltatix.jike.core.domain.ListResponse;
import com.weltatix.jike.library.data.server.meta.type.message.Comment;

/**
 * 消息评论列表
 */
@Keep
public class CommentListResponse extends ListResponse<Comment> {
}
