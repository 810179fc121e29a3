/*
 * Holds one announcement parsed from JSON. The creation time stays an RFC 822 string until
 * getCreatedAt parses it to a Long on each call, and jid returns the _id field.
 */
package com.weltatix.jike.data.customtopic;

import app.util.DateUtils2;

import com.weltatix.jike.data.JsonType;
import com.weltatix.jike.data.base.JBean;

import java.util.List;

@JsonType
public class AnnouncementBean extends JBean {

    public String _id;
    public String username;
    public String profileImageUrl;
    public String title;
    public String text;
    public String createdAt;
    public List<String> pictures;

    public Long getCreatedAt() {
        return DateUtils2.parseRfc822Time(createdAt);
    }

    @Override
    public String jid() {
        return _id;
    }
}
