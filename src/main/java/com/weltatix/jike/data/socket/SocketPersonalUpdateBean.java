/*
 * Socket payload for a personal-info update, carrying the user involved as actor.
 */
package com.weltatix.jike.data.socket;

import com.weltatix.jike.data.JsonType;
import com.weltatix.jike.data.user.UserBean;

/**
 * 个人信息有更新
 */
@JsonType
public class SocketPersonalUpdateBean {

    public UserBean actor;
}
