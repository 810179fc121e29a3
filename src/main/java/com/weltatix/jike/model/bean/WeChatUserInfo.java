/*
 * Holds a WeChat user's nickname and head image URL; nothing in the class sets the fields.
 */
package com.weltatix.jike.model.bean;

public class WeChatUserInfo {
    private String nickname;
    private String headimgurl;

    public WeChatUserInfo() {}

    public String getNickname() {
        return nickname;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }
}
