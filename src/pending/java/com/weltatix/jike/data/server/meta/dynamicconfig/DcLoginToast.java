/*
 * Login prompt texts with one field per action; SEARCH has its own default text, and the other
 * eight fields share one default.
 */
package com.weltatix.jike.data.server.meta.dynamicconfig;

import androidx.annotation.Keep;

@Keep
@SuppressWarnings("SpellCheckingInspection")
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
