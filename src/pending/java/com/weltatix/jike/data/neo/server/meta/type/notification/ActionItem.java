/*
 * Describes the action side of a notification: who acted, how many users, any pictures and the
 * text content.
 */
package com.weltatix.jike.data.neo.server.meta.type.notification;

import android.support.annotation.Keep;

import com.weltatix.jike.data.neo.server.meta.Picture;
import com.weltatix.jike.data.neo.server.meta.User;
import com.weltatix.jike.data.neo.server.meta.type.TypeNeo;

import java.util.ArrayList;
import java.util.List;

@Keep
public class ActionItem extends TypeNeo {

    public String id, status, targetType, targetId;
    public List<User> users = new ArrayList<>();
    public int usersCount;
    public List<Picture> pictures = new ArrayList<>();
    public String content;

    /**
     * Only the exact status "NORMAL" counts; a null or any other status returns false.
     */
    public boolean isValid() {
        return "NORMAL".equals(status);
    }

    public boolean hasPic() {
        // Relies on pictures being non-null, which the field initializer ensures for a new
        // instance.
        return !pictures.isEmpty();
    }

}
