/*
 * Base for feed entries that wrap one payload bean, which each subclass returns from entity(). The
 * Readable methods forward to that payload when it implements Readable. Otherwise getReadType and
 * getReadId give "", needMarkRead gives false and markRead does nothing. The same fallback covers
 * a null payload.
 */
package com.weltatix.jike.data.feed;

import com.weltatix.jike.data.JsonType;
import com.weltatix.jike.data.base.MultiTypeBean;
import com.weltatix.jike.data.base.Readable;

@JsonType
public abstract class FeedBean extends MultiTypeBean implements Readable {

    /**
     * String values naming feed entry kinds; some differ from their constant names, e.g.
     * TYPE_FOLLOW_NOTIFICATION holds "USER_FOLLOWED".
     */
    public static final String TYPE_MESSAGE = "MESSAGE";

    public static final String TYPE_BULLETIN = "BULLETIN";

    public static final String TYPE_MESSAGE_RECOMMENDATION = "MESSAGE_RECOMMENDATION";

    public static final String TYPE_TOPIC_RECOMMENDATION = "TOPIC_RECOMMENDATION";

    // 通知类型的
    public static final String TYPE_FOLLOW_NOTIFICATION = "USER_FOLLOWED";
    public static final String TYPE_REPLY_TO_NOTIFICATION = "REPLY_TO_COMMENT";
    public static final String TYPE_LIKE_NOTIFICATION = "LIKE_COMMENT";
    public static final String TYPE_POPULAR_MESSAGE = "POPULAR_MESSAGE";
    public static final String TYPE_BANNER = "BANNER";
    public static final String TYPE_DAILY = "DAILY";
    public static final String TYPE_WEATHER_FORECAST = "WEATHER_FORECAST";

    @Override
    public String getReadType() {
        return entity() instanceof Readable ? ((Readable) entity()).getReadType() : "";
    }

    @Override
    public String getReadId() {
        return entity() instanceof Readable ? ((Readable) entity()).getReadId() : "";
    }

    @Override
    public boolean needMarkRead() {
        return entity() instanceof Readable && ((Readable) entity()).needMarkRead();
    }

    @Override
    public void markRead() {
        if (entity() instanceof Readable) {
            ((Readable) this.entity()).markRead();
        }
    }
}
