/*
 * Recommended user found through the phone book or Weibo, adding contact title, name, raw number
 * and an exposure-tracked flag.
 */
package com.weltatix.jike.data.finduser;

import android.text.TextUtils;

import com.weltatix.jike.data.user.RecommendUserDto;

/**
 * 通讯录或者微博中找到的好友
 */
public class FindUserDto extends RecommendUserDto {
    // 在通讯录中的标题
    public String title;
    // 在通讯录中的联系人姓名
    public String contactName;

    // 在通讯录中的号码
    public String phoneNumberRaw;
    // 是否已经被追踪过曝光
    public transient boolean tracked;

    /**
     * Returns contactName, or phoneNumberRaw when the name is null or empty; the result is null if
     * both are missing.
     */
    public String getContactName() {
        return TextUtils.isEmpty(contactName) ? phoneNumberRaw : contactName;
    }

}
