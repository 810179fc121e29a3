/*
 * Abstract base for notifications. It gives each one an id, an update timestamp, an identity
 * string built from both, and a relative-time form of that timestamp for display.
 */
package com.weltatix.jike.data.notification;

import app.util.DateUtils2;

import com.weltatix.jike.data.JsonType;
import com.weltatix.jike.data.base.JBean;

@JsonType
public abstract class NotificationBean extends JBean {
    public String id;
    protected String updatedAt;

    @Override
    public String jid() {
        // Joins id and updatedAt with no separator, so id "a1" and time "t" give "a1t". A null
        // part is written as "null".
        return String.format("%s%s", id, updatedAt);
    }

    public String getPrettyUpdatedAt() {
        // Parses updatedAt as an RFC 822 time, then formats that result as a relative time.
        return DateUtils2.formatRelativeTime(DateUtils2.parseRfc822Time(updatedAt));
    }
}
