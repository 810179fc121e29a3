package com.weltatix.jike.model.bean;

import java.io.Serializable;

/**
 * Written for this project from its callers (the older comment rows): a comment's author.
 */
public class UserBean implements Serializable {
    public String username;
    public String screenName;
    public String profileImageUrl;
}
