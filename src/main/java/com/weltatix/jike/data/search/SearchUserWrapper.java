/*
 * Wraps a list of users so it can stand as a single entity. The list stays null until it is
 * assigned.
 */
package com.weltatix.jike.data.search;

import com.weltatix.jike.data.JsonType;
import com.weltatix.jike.data.base.JBean;
import com.weltatix.jike.data.user.UserBean;

import java.util.List;

@JsonType
public class SearchUserWrapper extends JBean {
    public List<UserBean> data;


}
