package com.weltatix.jike.data.server.meta.type.notification;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.weltatix.jike.core.domain.ContentsDescriber;
import com.weltatix.jike.library.data.client.TrackableItem;
import app.feed2.StableIdUtils;
@Keep
public class NotificationUnreadStats extends TrackableItem {
    public int unreadCount;
    public String id;
    public boolean withPopUp;
    @SerializedName("latestNotificationDescription")
    public String description = "";

    public static NotificationUnreadStats empty() {
        NotificationUnreadStats stats = new NotificationUnreadStats();
        stats.unreadCount = 0;
        return stats;
    }

    @Override
    public String toString() {
        return "NotificationUnreadStats{" +
                "unreadCount=" + unreadCount +
                ", id='" + id + '\'' +
                ", withPopUp=" + withPopUp +
                '}';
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
