/*
 * Single-item response whose data field holds the newly added CommentBean.
 */
package com.weltatix.jike.model.response.message;

import com.weltatix.jike.data.comment.CommentBean;
import com.weltatix.jike.model.response.base.SingleResponse;

public class CommentAddResponse extends SingleResponse<CommentBean> {
}
