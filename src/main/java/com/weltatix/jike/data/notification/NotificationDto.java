/*
 * Base of the notification types. Each subclass supplies entity(), and page naming and read
 * tracking are forwarded to that entity when it implements the matching interface. Otherwise they
 * fall back to a no-op, an empty string or null.
 */
package com.weltatix.jike.data.notification;

import app.util.Timestamp;
import com.weltatix.jike.data.base.MultiTypeDto;
import com.weltatix.jike.data.base.PageNamed;
import com.weltatix.jike.data.analytics.ReadTrackable;
import java.util.Map;

/**
 * 消息通知dto
 */

public abstract class NotificationDto extends MultiTypeDto implements ReadTrackable {
    public static final String LIKE_PERSONAL_UPDATE_COMMENT = "LIKE_PERSONAL_UPDATE_COMMENT";
    public static final String ACTION_TYPE_USER_LIST = "USER_LIST";

    public static final String TYPE_FOLLOW_NOTIFICATION = "USER_FOLLOWED";
    public static final String TYPE_REPLY_TO_NOTIFICATION = "REPLY_TO_COMMENT";
    public static final String TYPE_LIKE_NOTIFICATION = "LIKE_COMMENT";
    public static final String TYPE_COMMENT_PERSONAL_UPDATE_NOTIFICATION = "COMMENT_PERSONAL_UPDATE";
    public static final String TYPE_REPLIED_TO_PERSONAL_UPDATE_COMMENT_NOTIFICATION = "REPLIED_TO_PERSONAL_UPDATE_COMMENT";
    public static final String TYPE_LIKE_PERSONAL_UPDATE_NOTIFICATION = "LIKE_PERSONAL_UPDATE";
    public static final String TYPE_PERSONAL_UPDATE_REPOSTED = "PERSONAL_UPDATE_REPOSTED";

    public String id;
    public String linkUrl;
    public NotificationReferenceDto referenceItem;
    public Timestamp updatedAt = Timestamp.unset();

    @Override
    public String jid() {
        // Joins id and the string form of updatedAt with no separator. A null id becomes the text
        // "null", and the same id with a new update time gives a new jid.
        return String.format("%s%s", id, updatedAt);
    }

    @Override
    public void setPageName(String pageName) {
        // Silently does nothing when the entity is null or not PageNamed.
        if (entity() instanceof PageNamed) {
            ((PageNamed) entity()).setPageName(pageName);
        }
    }

    @Override
    public String pageName() {
        return entity() instanceof PageNamed
                ? ((PageNamed) entity()).pageName()
                : "";
    }

    @Override
    public String getReadType() {
        return entity() instanceof ReadTrackable
                ? ((ReadTrackable) entity()).getReadType()
                : "";
    }

    @Override
    public String getReadId() {
        return entity() instanceof ReadTrackable
                ? ((ReadTrackable) entity()).getReadId()
                : "";
    }

    @Override
    public Map<String, Object> getReadExtraParams() {
        // Returns null rather than an empty map when the entity does not track reads, so callers
        // must handle null.
        return entity() instanceof ReadTrackable
                ? ((ReadTrackable) entity()).getReadExtraParams()
                : null;
    }
}
