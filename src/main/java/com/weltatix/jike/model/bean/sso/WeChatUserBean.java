/*
 * WeChat profile response, with the avatar read from the JSON key headimgurl.
 */
package com.weltatix.jike.model.bean.sso;

import com.google.gson.annotations.SerializedName;
import com.weltatix.jike.model.bean.base.JikeBean;

public class WeChatUserBean extends JikeBean {
    public String nickname;
    @SerializedName("headimgurl")
    public String avatar;
}
