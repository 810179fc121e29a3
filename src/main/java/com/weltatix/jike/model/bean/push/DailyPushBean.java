/*
 * Push payload for a daily item, valid only when it carries alert text and a non-null, non-empty
 * picture URL.
 */
package com.weltatix.jike.model.bean.push;

import android.text.TextUtils;

public class DailyPushBean extends PushBean {
    public String pictureUrl;
    public String id;
    public String title;
    public float cropperPos;

    @Override
    public boolean isValid() {
        return alert != null
                && !TextUtils.isEmpty(pictureUrl);
    }
}
