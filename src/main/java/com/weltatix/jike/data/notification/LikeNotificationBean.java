/*
 * Notification subtype for likes, holding a count of users, a list of users and a comment.
 */
package com.weltatix.jike.data.notification;

import com.weltatix.jike.data.JsonType;
import com.weltatix.jike.data.comment.CommentBean;
import com.weltatix.jike.data.user.UserBean;

import java.util.ArrayList;
import java.util.List;

@JsonType
public class LikeNotificationBean extends NotificationBean {
    public int usersCount;
    /**
     * Starts as an empty list, so it is non-null unless it is overwritten later.
     */
    public List<UserBean> users = new ArrayList<>();
    public CommentBean comment;
}
