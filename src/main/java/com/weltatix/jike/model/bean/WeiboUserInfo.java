/*
 * Holds a Weibo user's screen name and large avatar; nothing in the class sets the fields.
 */
package com.weltatix.jike.model.bean;

public class WeiboUserInfo {
    private String screen_name;
    private String avatar_large;

    public WeiboUserInfo() {}

    public String getScreen_name() {
        return screen_name;
    }

    public String getAvatar_large() {
        return avatar_large;
    }
}
