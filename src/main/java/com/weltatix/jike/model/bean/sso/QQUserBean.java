/*
 * QQ profile response, with the avatar read from the JSON key figureurl_qq_1.
 */
package com.weltatix.jike.model.bean.sso;

import com.google.gson.annotations.SerializedName;
import com.weltatix.jike.model.bean.base.JikeBean;

public class QQUserBean extends JikeBean {
    public String nickname;

    @SerializedName("figureurl_qq_1")
    public String avatar;
}
