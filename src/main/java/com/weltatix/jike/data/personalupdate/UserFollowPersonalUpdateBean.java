/*
 * Personal-update entry that lists followed users twice, as UserBean objects and as name strings;
 * both lists start empty rather than null until reassigned.
 */
package com.weltatix.jike.data.personalupdate;

import com.weltatix.jike.data.JsonType;
import com.weltatix.jike.data.user.UserBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 关注动态
 */

@JsonType
public class UserFollowPersonalUpdateBean extends PersonalUpdateBean {

    public List<UserBean> followingUsers = new ArrayList<>();

    public ArrayList<String> followingUserNames = new ArrayList<>();
}
