/*
 * data holds the comments from the base list response, and hotComments holds a second comment list
 * read from the same JSON; both start empty.
 */
package com.weltatix.jike.data.comment;

import com.weltatix.jike.data.JsonType;
import com.weltatix.jike.data.base.ListResponse;

import java.util.ArrayList;
import java.util.List;

@JsonType
public class CommentListResponse extends ListResponse<CommentBean> {

	public List<CommentBean> hotComments = new ArrayList<>();

}
