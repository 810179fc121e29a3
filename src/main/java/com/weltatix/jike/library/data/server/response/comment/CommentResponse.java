/*
 * Gives SingleResponse a concrete Comment payload type as its own named, kept class.
 */
package com.weltatix.jike.library.data.server.response.comment;

import androidx.annotation.Keep;

import com.weltatix.jike.library.data.domain.SingleResponse;
import com.weltatix.jike.library.data.server.meta.type.message.Comment;

@Keep
public class CommentResponse extends SingleResponse<Comment> {
}
