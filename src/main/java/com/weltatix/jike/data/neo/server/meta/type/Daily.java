/*
 * Holds one daily edition: title, editor details, a list of official messages, vote tallies in
 * AttitudeStatus and a date shown as yyyy.MM.dd. The Readable methods pass this object to
 * ReadableUtils for read tracking.
 */
package com.weltatix.jike.data.neo.server.meta.type;

import android.support.annotation.Keep;

import app.util.DateUtils2;
import app.util.Timestamp;
import com.weltatix.jike.data.neo.client.contract.Readable;
import com.weltatix.jike.data.neo.client.contract.ReadableUtils;
import com.weltatix.jike.data.neo.server.meta.type.message.OfficialMessage;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 每日
 */
@Keep
public class Daily extends TypeNeo implements Readable {

    public String id;
    public String title;
    public String picture;
    public String editorName;
    public String editorAvatarUrl;
    public String footerImgUrl;
    public AttitudeStatus attitudeStatus;
    /**
     * Starts empty rather than null, so callers can iterate it before any data arrives.
     */
    public List<OfficialMessage> messages = new ArrayList<>();
    /**
     * Starts with Timestamp.unset(), so dateStr() has a date to format even when none was
     * assigned.
     */
    protected Timestamp date = Timestamp.unset();

    /**
     * The pattern keeps only year, month and day, so two timestamps on the same day give the same
     * string.
     */
    public String dateStr() {
        return DateUtils2.format(date.getMillis(), "yyyy.MM.dd");
    }

		@Override
		public Map getReadExtraParams() {
				return ReadableUtils.readExtraParams(this);
		}

		@Override
		public String getReadId() {
				return ReadableUtils.readId(this);
		}

		@Override
		public String getReadType() {
				return ReadableUtils.readType(this);
		}

    @Keep
    public static class AttitudeStatus {
        public String myvote;
        public int upvotes;
        public int downvotes;
    }
}
