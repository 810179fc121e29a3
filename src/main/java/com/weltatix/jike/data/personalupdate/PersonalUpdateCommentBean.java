/*
 * Activity entry for a comment, carrying the comment and a related message beyond the shared
 * fields.
 */
package com.weltatix.jike.data.personalupdate;

import com.weltatix.jike.data.JsonType;
import com.weltatix.jike.data.comment.CommentBean;
import com.weltatix.jike.data.message.MessageBean;

@JsonType
public class PersonalUpdateCommentBean extends PersonalUpdateBean{
    // 评论的内容
    public CommentBean comment;
    public MessageBean message;
}
