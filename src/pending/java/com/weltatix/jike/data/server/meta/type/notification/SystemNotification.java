package com.weltatix.jike.data.server.meta.type.notification;

import androidx.annotation.Keep;

import app.util.Timestamp;
import com.weltatix.jike.core.domain.ContentsDescriber;
import com.weltatix.jike.library.data.client.TrackableItem;
import app.feed2.StableIdUtils;
@Keep
public class SystemNotification extends TrackableItem {
    public String id;
    public String title;
    public String content;
    public String picUrl;
    public String url;
    public Timestamp createdAt = Timestamp.unset();
    public Button button;

    @Keep
    public static class Button {
        public String text;
        public String url;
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
