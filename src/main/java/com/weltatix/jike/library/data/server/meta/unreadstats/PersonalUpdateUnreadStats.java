/*
 * Holds one unread-reminder record parsed from server JSON. Gson reads the JSON key actor into
 * user, and available() tells callers whether a real record arrived.
 */
package com.weltatix.jike.library.data.server.meta.unreadstats;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.weltatix.jike.library.data.server.meta.user.User;

/**
 * 未读提醒
 */
@Keep
public class PersonalUpdateUnreadStats {
    public int unreadCount;
    @SerializedName("actor")
    public User user;
    public String id;
    public String action;

    /**
     * Returns an instance whose user is null, so available() is false for it.
     */
    public static PersonalUpdateUnreadStats empty() {
        return new PersonalUpdateUnreadStats();
    }

    public boolean available() {
        return user != null;
    }

    @Override
    public String toString() {
        String userStr;
        // A missing user prints as null, and its accessors are not called.
        if (user == null) {
            userStr = "null";
        } else {
            userStr = String.format("%s(%s)", user.screenName(), user.id());
        }
        return "PersonalUpdateUnreadStats{" +
                "unreadCount=" + unreadCount +
                ", user=" + userStr +
                ", id='" + id + '\'' +
                ", action='" + action + '\'' +
                '}';
    }
}
