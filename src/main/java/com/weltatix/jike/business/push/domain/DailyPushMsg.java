/*
 * Daily push payload; besides a non-empty alert, it counts as valid only when pictureUrl is
 * non-empty.
 */
package com.weltatix.jike.business.push.domain;

import android.support.annotation.Keep;
import android.text.TextUtils;

@Keep
public class DailyPushMsg extends SimplePushMsg {

    public String id;
    public String pictureUrl;
    public float cropperPos;

    @Override
    public boolean isExtraValid() {
        return !TextUtils.isEmpty(pictureUrl);
    }
}
