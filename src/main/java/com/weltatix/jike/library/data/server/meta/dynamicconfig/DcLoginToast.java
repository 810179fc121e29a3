/*
 * Holds the text shown when an action needs login, one field per action; every field but SEARCH
 * shares one default text, and values in the JSON replace these.
 */
package com.weltatix.jike.library.data.server.meta.dynamicconfig;

import androidx.annotation.Keep;

@SuppressWarnings("WeakerAccess")
@Keep
public final class DcLoginToast {

    public String OTHER = "登录后更多精彩";
    public String LIKE = "登录后更多精彩";
    public String COMMENT = "登录后更多精彩";
    public String REPOST = "登录后更多精彩";
    public String POST = "登录后更多精彩";
    public String FOLLOW = "登录后更多精彩";
    public String STORY = "登录后更多精彩";
    public String COMMENT_STORY = "登录后更多精彩";
    public String SEARCH = "登录后启用搜索功能";
}
