/*
 * Weibo profile response that maps screen_name to nickname and avatar_large to avatar.
 */
package com.weltatix.jike.model.bean.sso;

import com.google.gson.annotations.SerializedName;
import com.weltatix.jike.model.bean.base.JikeBean;

public class WeiboUserBean extends JikeBean {
    @SerializedName("screen_name")
    public String nickname;
    @SerializedName("avatar_large")
    public String avatar;
}
