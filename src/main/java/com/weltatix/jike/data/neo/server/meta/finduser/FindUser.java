/*
 * Extends a recommended user with contact and Weibo details found during friend search, plus
 * transient UI and tracking flags that are not serialized.
 */
package com.weltatix.jike.data.neo.server.meta.finduser;

import android.support.annotation.Keep;
import android.text.TextUtils;

import com.weltatix.jike.data.neo.server.meta.recommend.item.RecommendUser;

@Keep
public class FindUser extends RecommendUser {
    public String phoneNumberRaw;
    public String contactName;
    public String weiboUserScreenName;
    public boolean displayed;
    /**
     * 数据已经进行过埋点?
     */
    public transient boolean tracked;

    /**
     * 数据 UI 层展示标记
     */
    public transient boolean mayKnown;


    /**
     * Falls back to the raw phone number when the contact name is null or empty, so an unnamed
     * contact shows its number.
     */
    public String getContactName() {
        return TextUtils.isEmpty(contactName) ? phoneNumberRaw : contactName;
    }
}
