/*
 * Read-only holder for a user's nickname and an avatar URL string, exposed through getters only.
 */
package com.weltatix.jike.model.bean;

public class QQUserInfo {

    private String nickname;
    private String figureurl_qq_1;

    public String getNickname() {
        return nickname;
    }

    public String getFigureurl_qq_1() {
        return figureurl_qq_1;
    }
}
