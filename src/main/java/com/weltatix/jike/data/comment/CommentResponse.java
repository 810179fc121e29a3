/*
 * Response whose data field holds one comment.
 */
package com.weltatix.jike.data.comment;

import com.weltatix.jike.data.JsonType;
import com.weltatix.jike.data.base.SingleResponse;

@JsonType
public class CommentResponse extends SingleResponse<CommentBean> {

}
