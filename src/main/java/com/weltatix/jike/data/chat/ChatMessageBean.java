/*
 * Holds one chat message as parsed from JSON or assembled through Builder, with checks, equality
 * and helpers that derive a search keyword or picture URL from the message text. isValid requires
 * type, user, text and ts to be non-null and the subtype to be empty, search or picture, and
 * isSameMessage and the adapter's layout choice build on these checks. equals and hashCode use the
 * same five fields, subType, type, user, text and ts, so id, status and picture size never affect
 * equality.
 */
package com.weltatix.jike.data.chat;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.weltatix.jike.data.JsonType;
import com.weltatix.jike.data.base.JBean;
import com.weltatix.jike.data.message.PictureUrlsBean;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

@JsonType
public class ChatMessageBean extends JBean {

    /**
     * Send state of a message; the chat list shows its status view only for STATUS_PROGRESS.
     */
    public static final int STATUS_SUCCESS = 0;
    public static final int STATUS_FAIL = 1;
    public static final int STATUS_PROGRESS = 2;
    public static final String SUBTYPE_SEARCH = "link.search";
    public static final String SUBTYPE_PICTURE = "picture";
    /**
     * Greedy pattern: it spans from the first '#' to the last one, so "#a# and #b#" is a single
     * match.
     */
    public static final String SEARCH_REGEX = "#.+#";

    public String type;
    public String subType;
    public String user;
    public String text;
    public String ts;
    @SerializedName("_id") public String id;

    /**
     * The adapter fills both sizes from the loaded drawable when either is zero, then saves the
     * bean through ChatManager.update.
     */
    public int picWidth;
    public int picHeight;
    public String format;
    /**
     * Beans made by the private constructor start at STATUS_SUCCESS, while Builder defaults to
     * STATUS_PROGRESS.
     */
    public int status = STATUS_SUCCESS;

    /**
     * Private, so outside code gets instances only through Builder or reflection.
     */
    private ChatMessageBean() {
    }

    public boolean isValid() {
        return type != null
                && user != null
                && text != null
                && ts != null && isValidSubType();
    }

    /**
     * A null or empty subType counts as valid; any value other than the two known subtypes makes
     * the message invalid.
     */
    private boolean isValidSubType() {
        return TextUtils.isEmpty(subType) || SUBTYPE_SEARCH.equals(subType) || SUBTYPE_PICTURE.equals(subType);
    }

    /**
     * Compares type, user and text only, ignoring ts and subType, and is false whenever either
     * message fails isValid, even if both are otherwise identical.
     */
    public boolean isSameMessage(ChatMessageBean other) {
        return isValid() && other.isValid() && type.equals(other.type) && user.equals(other.user) && text.equals(other.text);
    }

    /**
     * Returns the matched span with every '#' removed: "look up #cats# now" gives "cats" and "#a#
     * and #b#" gives "a and b"; text without two '#' around at least one character gives an empty
     * string.
     */
    public String getSearchContent() {
        Pattern pattern = Pattern.compile(SEARCH_REGEX);
        Matcher matcher = pattern.matcher(text);
        if (matcher.find()) {
            return matcher.group().replaceAll("#", "");
        }
        else {
            return "";
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof ChatMessageBean) {
            ChatMessageBean bean = (ChatMessageBean) obj;
            // Any of these fields may be null here, matching hashCode, which tolerates all nulls.
            return TextUtils.equals(subType, bean.subType) && TextUtils.equals(type, bean.type) && TextUtils.equals(user, bean.user) && TextUtils.equals(text, bean.text) && TextUtils.equals(ts, bean.ts);
        } else {
            // Non-bean objects fall back to the inherited JBean equality.
            return super.equals(obj);
        }
    }

    @Override
    public int hashCode() {
        int result = 17;
        result = 31 * result + (subType != null ? subType.hashCode() : 0);
        result = 31 * result + (type != null ? type.hashCode() : 0);
        result = 31 * result + (user != null ? user.hashCode() : 0);
        result = 31 * result + (text != null ? text.hashCode() : 0);
        result = 31 * result + (ts != null ? ts.hashCode() : 0);
        return result;
    }

    /**
     * Returns null unless subType is picture; the text handed to PictureUrlsBean is the same text
     * the adapter loads as the image, and size and format are copied across.
     */
    public PictureUrlsBean getPictureUrl() {
        PictureUrlsBean ret = null;
        if (SUBTYPE_PICTURE.equals(subType)) {
            ret = new PictureUrlsBean(text);
            ret.width = picWidth;
            ret.height = picHeight;
            ret.format = format;
        }
        return ret;
    }

    /**
     * All strings start empty rather than null, so built beans get past the null checks in isValid.
     * The adapter reads a zero picture size as unknown.
     */
    public static class Builder {
        private String type = "";
        private String subType = "";
        private String user = "";
        private String text = "";
        private String ts = "";
        private String id = "";
        /**
         * Builder-made messages start as in progress, so the adapter shows their status view until
         * the status is changed.
         */
        private int status = STATUS_PROGRESS;

        private int picWidth;
        private int picHeight;
        private String format;

        public Builder setType(String type) {
            this.type = type;
            return this;
        }

        public Builder setSubType(String subType) {
            this.subType = subType;
            return this;
        }

        public Builder setUser(String user) {
            this.user = user;
            return this;
        }

        public Builder setText(String text) {
            this.text = text;
            return this;
        }

        public Builder setTs(String ts) {
            this.ts = ts;
            return this;
        }

        public Builder setId(String id) {
            this.id = id;
            return this;
        }

        public Builder setStatus(int status) {
            this.status = status;
            return this;
        }

        public Builder setPicWidth(int picWidth) {
            this.picWidth = picWidth;
            return this;
        }

        public Builder setPicHeight(int picHeight) {
            this.picHeight = picHeight;
            return this;
        }

        public Builder setFormat(String format) {
            this.format = format;
            return this;
        }

        public ChatMessageBean build() {
            ChatMessageBean bean = new ChatMessageBean();
            bean.type = type;
            bean.subType = subType;
            bean.user = user;
            bean.text = text;
            bean.ts = ts;
            bean.id = id;
            bean.status = status;

            bean.picWidth = picWidth;
            bean.picHeight = picHeight;
            bean.format = format;
            return bean;
        }
    }
}
