/*
 * Daily push payload with a picture url and crop position, valid only with a non-empty pictureUrl
 * besides the parent's alert check.
 */
package com.weltatix.jike.business.push.domain;

import android.text.TextUtils;

public class DailyPushMsgDto extends SimplePushMsgDto {

    public String id;

    public String pictureUrl;

    public float cropperPos;

    @Override
    public boolean isExtraValid() {
        return !TextUtils.isEmpty(pictureUrl);
    }
}
