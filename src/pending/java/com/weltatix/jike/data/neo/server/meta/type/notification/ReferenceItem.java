/*
 * Describes the item a notification points at: its id, status, image, owner and text.
 */
package com.weltatix.jike.data.neo.server.meta.type.notification;

import android.support.annotation.Keep;

import com.weltatix.jike.data.neo.server.meta.User;
import com.weltatix.jike.data.neo.server.meta.type.TypeNeo;

@Keep
public class ReferenceItem extends TypeNeo {
    public String id;
    public String status;
    public String referenceImageUrl;
    public String targetType;
    public User user;
    public String content;

    /**
     * As in ActionItem, only the exact status "NORMAL" is valid, and null is not.
     */
    public boolean isValid() {
        return "NORMAL".equals(status);
    }
}
