/*
 * A SingleResponse carrying one Comment, the same element type that CommentListResponse lists.
 */
package com.weltatix.jike.data.neo.server.response.comment;

import android.support.annotation.Keep;

import com.weltatix.jike.core.domain.SingleResponse;
import com.weltatix.jike.data.neo.server.meta.type.message.Comment;

@Keep
public class CommentResponse extends SingleResponse<Comment> {
}
