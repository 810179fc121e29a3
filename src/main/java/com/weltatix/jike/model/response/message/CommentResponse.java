/*
 * Comment list response that keeps hot comments in a separate list beside data. Both lists start
 * empty.
 */
package com.weltatix.jike.model.response.message;

import com.weltatix.jike.data.comment.CommentBean;
import com.weltatix.jike.model.response.base.ListResponse;

import java.util.ArrayList;
import java.util.List;

public class CommentResponse extends ListResponse<CommentBean> {
    public List<CommentBean> hotComments = new ArrayList<>();
}
