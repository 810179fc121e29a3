/*
 * Holds one daily issue: a picture, a title, editor details, a list of official messages, a date
 * and vote status. dateStr turns the date into display text, and the ReadableItem methods let the
 * item report its read id, type and extra params.
 */
package com.weltatix.jike.data.server.meta.type;

import com.weltatix.jike.library.data.server.meta.type.TypeNeo;

import android.support.annotation.Keep;

import app.util.Timestamp;
import com.weltatix.jike.data.client.ability.ReadableItem;
import app.feed2.ReadInfoUtils;
import com.weltatix.jike.data.server.meta.type.message.OfficialMessage;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@Keep
public class Daily extends TypeNeo implements ReadableItem {

    public String picture;

    public String title;

    public String editorName;

    public String editorAvatarUrl;

    public String id;

    public String footerImgUrl;

    /**
     * Starts as an empty list, so it is non-null unless replaced.
     */
    public List<OfficialMessage> messages = new ArrayList<>();

    /**
     * Defaults to the moment of creation. It is protected, and dateStr is its only reader here.
     */
    protected Timestamp date = Timestamp.now();

    public AttitudeStatus attitudeStatus;

    /**
     * Passes the pattern yyyy.MM.dd to Timestamp.format. date must be non-null, which holds unless
     * it is replaced after construction.
     */
    public String dateStr() {
        return date.format("yyyy.MM.dd");
    }

    /**
     * All three read methods delegate to ReadInfoUtils with this item.
     */
    @Override
    public Map getReadExtraParams() {
        return ReadInfoUtils.emptyExtraParams(this);
    }

    @Override
    public String getReadId() {
        return ReadInfoUtils.extractReadId(this);
    }

    @Override
    public String getReadType() {
        return ReadInfoUtils.extractReadType(this);
    }

    /**
     * Groups upvote and downvote counts, both zero by default, with the myvote string.
     */
    @Keep
    public static class AttitudeStatus {
        public String myvote;
        public int upvotes;
        public int downvotes;
    }

}
