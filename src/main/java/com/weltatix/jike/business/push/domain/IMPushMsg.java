/*
 * IM push payload that also requires a badge: isValid fails while badge still holds its -1
 * default, on top of the base alert and url checks.
 */
package com.weltatix.jike.business.push.domain;

import com.weltatix.jike.data.JsonType;

@JsonType
public class IMPushMsg extends AbsPushMsg {

    /**
     * badge 为 -1 代表没有传，0 或者大于 0 代表传了
     */
    public int badge = -1;

    @Override
    public boolean isExtraValid() {
        return badge != -1;
    }
}
