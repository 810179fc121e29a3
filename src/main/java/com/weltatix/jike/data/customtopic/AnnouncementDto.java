/*
 * Announcement item whose identity is the server "_id".
 */
package com.weltatix.jike.data.customtopic;

import com.google.gson.annotations.SerializedName;
import app.util.Timestamp;
import com.weltatix.jike.data.base.BaseDto;

import java.util.List;

public class AnnouncementDto extends BaseDto {

    /**
     * Starts as Timestamp.now(), so the field has a value even when no payload value replaces it.
     */
    public Timestamp createdAt = Timestamp.now();

    public List<String> pictures;

    public String title;
    /**
     * 文字内容
     */
    public String text;

    @SerializedName("_id")
    public String id;

    public String profileImageUrl;

    public String username;

    /**
     * Uses the "_id" value as the item's identity.
     */
    @Override
    public String jid() {
        return id;
    }
}
