/*
 * Holds the action half of a notification: who acted (users, usersCount), what was done (behavior,
 * content, pictures) and on what (targetId, targetType). Page name and page reference values set
 * on it are passed on to every listed user, so those users carry the same page context. Validity
 * depends on status, and kind checks compare the type() string from the parent type.
 */
package com.weltatix.jike.library.data.server.meta.type.notification;

import android.text.TextUtils;

import androidx.annotation.Keep;

import com.weltatix.jike.library.data.server.meta.Picture;
import com.weltatix.jike.library.data.server.meta.type.TypeNeo;
import com.weltatix.jike.library.data.server.meta.user.User;

import java.util.ArrayList;
import java.util.List;

import app.feed2.StableIdUtils;

import app.paging.ParcelableHelper;

@Keep
public class ActionItem extends TypeNeo {

    public String id;
    public String behavior;
    public List<User> users = new ArrayList<>();
    public List<Picture> pictures = new ArrayList<>();
    public String content;
    public String targetId;
    public String targetType;
    public boolean collapsible;
    public int usersCount;
    public String iconUrl;
    public String sourceType;
    public boolean enablePictureComments;
    public String status;

    public boolean hasPic() {
        return !pictures.isEmpty();
    }

    public boolean isValid() {
        // A status that is null, empty or exactly "NORMAL" counts as valid; "DELETED", for
        // example, gives false.
        return status == null || status.isEmpty() || "NORMAL".equals(status);
    }

    @Override
    public void setPageNameValue(int pageName, int pageNamePosition) {
        super.setPageNameValue(pageName, pageNamePosition);
        // Own values are stored first, then copied to each user so nested items report the same
        // page.
        for (User user : users) {
            user.setPageNameValue(pageName, pageNamePosition);
        }
    }

    @Override
    public void setPageRefValue(String pageRefId, String pageRefType) {
        super.setPageRefValue(pageRefId, pageRefType);
        for (User user : users) {
            user.setPageRefValue(pageRefId, pageRefType);
        }
    }

    public boolean typeEquals(String typeEquals) {
        // TextUtils.equals treats two nulls as equal, so a null type matches a null argument.
        return TextUtils.equals(type(), typeEquals);
    }

    @Override
    public int describeContents() {
        return ParcelableHelper.describeContents(this);
    }

    @Override
    public String stableId() {
        return StableIdUtils.extractStableId(this);
    }
}
