/*
 * Personal-update entry, marked with @JsonType, that carries one comment and one message on top of
 * the fields inherited from PersonalUpdateBean.
 */
package com.weltatix.jike.data.personalupdate;

import com.weltatix.jike.data.JsonType;
import com.weltatix.jike.data.comment.CommentBean;
import com.weltatix.jike.data.message.MessageBean;

/**
 * 评论、赞消息
 */

@JsonType
public class CommentPersonalUpdateBean extends PersonalUpdateBean {

    public CommentBean comment;

    public MessageBean message;
}
