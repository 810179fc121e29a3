package com.weltatix.jike.data.server.meta.type.notification;

import android.text.TextUtils;

import androidx.annotation.Keep;

import com.weltatix.jike.core.domain.ContentsDescriber;
import app.feed2.StableIdUtils;
import com.weltatix.jike.library.data.server.meta.Picture;
import com.weltatix.jike.library.data.server.meta.type.TypeNeo;
import com.weltatix.jike.library.data.server.meta.user.User;

import java.util.ArrayList;
import java.util.List;

@Keep
public class ActionItem extends TypeNeo {
    public boolean collapsible;
    public String content;
    public List<User> users = new ArrayList<>();
    public List<Picture> pictures = new ArrayList<>();
    public int usersCount;
    public String id;
    public String status;
    public String targetId;
    public String targetType;
    public boolean enablePictureComments;
    public String sourceType;

    public boolean hasPic() {
        return !pictures.isEmpty();
    }

    public boolean isValid() {
        // a missing status counts as valid
        return status == null || status.isEmpty() || "NORMAL".equals(status);
    }

    @Override
    public void setPageNameValue(int pageNameValue, int order) {
        super.setPageNameValue(pageNameValue, order);
        for (User user : users) {
            user.setPageNameValue(pageNameValue, order);
        }
    }

    @Override
    public void setPageRefValue(String pageRefValue, String position) {
        super.setPageRefValue(pageRefValue, position);
        for (User user : users) {
            user.setPageRefValue(pageRefValue, position);
        }
    }

    public boolean typeEquals(String type) {
        return TextUtils.equals(type(), type);
    }

    @Override
    public int describeContents() {
        return ContentsDescriber.describeContents(this);
    }

    @Override
    public String stableId() {
        return StableIdUtils.extractStableId(this);
    }
}
