/*
 * Third-party profile reduced to a nickname and an avatar, with the nickname read from the JSON
 * key "username". It is valid only when both strings are non-null and non-empty.
 */
package com.weltatix.jike.model.bean.sso;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.weltatix.jike.model.bean.base.JikeBean;

public class OAuthUserBean extends JikeBean {
    public String avatar;
    @SerializedName("username")
    public String nickname;

    public OAuthUserBean(String nickname, String avatar) {
        this.nickname = nickname;
        this.avatar = avatar;
    }

    public boolean isValid() {
        return !TextUtils.isEmpty(nickname) && !TextUtils.isEmpty(avatar);
    }
}
