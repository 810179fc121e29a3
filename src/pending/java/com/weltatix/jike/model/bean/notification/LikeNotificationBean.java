/*
 * Like notification holding the liked comment, a user list that starts empty, and a separate user
 * count.
 */
package com.weltatix.jike.model.bean.notification;

import com.weltatix.jike.data.comment.CommentBean;
import com.weltatix.jike.data.user.UserBean;
import java.util.ArrayList;
import java.util.List;

public class LikeNotificationBean extends NotificationBean {

    public CommentBean comment;
    public List<UserBean> users = new ArrayList<>();
    public int usersCount;
}
