/*
 * Chat message model. getSubType maps an empty or null subtype to text, and validity, equality and
 * hashing all go through it. equals and hashCode compare subtype, type, user, text and timestamp,
 * so a pending copy equals its confirmed copy. getSearchContent pulls the search term out of text.
 * getPictureUrl builds picture details for picture messages only. Builder picks the concrete
 * subclass from the subtype and gives new messages STATUS_PROGRESS, while an object built directly
 * keeps STATUS_SUCCESS.
 */
package com.weltatix.jike.data.chat;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import app.util.Timestamp;
import com.weltatix.jike.core.util.StringUtils;
import com.weltatix.jike.data.base.BaseDto;
import com.weltatix.jike.data.message.PictureUrlsDto;

import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 聊天消息
 */
public class ChatDto extends BaseDto {

    public static final int STATUS_SUCCESS = 0;
    public static final int STATUS_FAIL = 1;
    public static final int STATUS_PROGRESS = 2;

    /**
     * The greedy ".+" spans from the first to the last '#', so "#a# and #b#" matches as a whole
     * and yields "a and b".
     */
    public static final String SEARCH_REGEX = "#.+#";

    public static final String SUBTYPE_TEXT = "text";
    public static final String SUBTYPE_SEARCH = "link.search";
    public static final String SUBTYPE_PICTURE = "picture";

    public String type;
    /**
     * Empty means text; read it through getSubType, not directly.
     */
    public String subType = "";
    public String user;
    public String text;
    public Timestamp ts = Timestamp.unset();
    @SerializedName("_id")
    public String id;
    public int status = STATUS_SUCCESS;
    public int picWidth;
    public int picHeight;
    public String format;

    public boolean isValid() {
        // Any subtype other than the three known ones, e.g. "video", makes the message invalid
        // even when all fields are set.
        return type != null && user != null && text != null && ts != null && isValidSubType();
    }

    private boolean isValidSubType() {
        return SUBTYPE_TEXT.equals(getSubType()) || SUBTYPE_SEARCH.equals(getSubType()) || SUBTYPE_PICTURE.equals(getSubType());
    }

    public String getSubType() {
        return TextUtils.isEmpty(subType) ? SUBTYPE_TEXT : subType;
    }

    /**
     * 是否是同一条消息
     */
    public boolean isSameMessage(ChatDto another) {
        // Unlike equals, this ignores ts and subtype, so two valid messages with the same type,
        // user and text match even if sent at different times.
        return isValid() && another.isValid() && type.equals(another.type) && user.equals(another.user) && text.equals(another.text);
    }

    /**
     * 获取查询ChatDto 的 原始内容
     */
    public String getSearchContent() {
        Pattern pattern = Pattern.compile(SEARCH_REGEX);
        Matcher matcher = pattern.matcher(text);
        if (matcher.find()) {
            // Strips every '#' inside the matched span, not just the outer pair.
            return matcher.group().replaceAll("#", "");
        } else {
            return "";
        }
    }

    /**
     * Null fields compare as values, as in hashCode. id and status take no part, so a pending copy
     * equals its confirmed copy.
     */
    @Override
    public boolean equals(Object obj) {
        boolean res;
        if (obj instanceof ChatDto) {
            ChatDto msg = (ChatDto) obj;
            res = getSubType().equals(msg.getSubType()) &&
                    TextUtils.equals(type, msg.type) &&
                    TextUtils.equals(user, msg.user) &&
                    TextUtils.equals(text, msg.text) &&
                    Objects.equals(ts, msg.ts);
        } else {
            // Any object that is not a ChatDto falls back to the superclass comparison.
            res = super.equals(obj);
        }
        return res;
    }

    @Override
    public int hashCode() {
        int hash = 17;
        // Uses getSubType like equals does, so "" and "text" hash alike and stay consistent with
        // equals.
        hash = hash * 31 + getSubType().hashCode();
        hash = hash * 31 + (type == null ? 0 : type.hashCode());
        hash = hash * 31 + (user == null ? 0 : user.hashCode());
        hash = hash * 31 + (text == null ? 0 : text.hashCode());
        hash = hash * 31 + (ts == null ? 0 : ts.hashCode());
        return hash;
    }


    public PictureUrlsDto getPictureUrl() {
        PictureUrlsDto dto = null;
        // Returns null for text and search messages; for pictures, text is passed to
        // PictureUrlsDto and the stored size and format are copied over.
        if (SUBTYPE_PICTURE.equals(getSubType())) {
            dto = new PictureUrlsDto(text);
            dto.width = picWidth;
            dto.height = picHeight;
            dto.format = format;
        }
        return dto;
    }


    /**
     * Strings default to "" so a built message passes the null checks in isValid unless a caller
     * sets null. The status default marks the message as still in progress.
     */
    public static class Builder {
        private String type = "";
        private String subType = "";
        private String user = "";
        private String text = "";
        private Timestamp ts = Timestamp.unset();
        private String id = "";
        private int status = STATUS_PROGRESS;
        private int picWidth;
        private int picHeight;
        private String format;

        public Builder type(String type) {
            this.type = type;
            return this;
        }

        public Builder subType(String subType) {
            this.subType = subType;
            return this;
        }

        public Builder user(String user) {
            this.user = user;
            return this;
        }

        public Builder text(String text) {
            this.text = text;
            return this;
        }

        public Builder ts(Timestamp ts) {
            this.ts = ts;
            return this;
        }

        public Builder id(String id) {
            this.id = id;
            return this;
        }

        public Builder status(int status) {
            this.status = status;
            return this;
        }

        public Builder picWidth(int picWidth) {
            this.picWidth = picWidth;
            return this;
        }

        public Builder picHeight(int picHeight) {
            this.picHeight = picHeight;
            return this;
        }

        public Builder format(String format) {
            this.format = format;
            return this;
        }

        public ChatDto build() {
            ChatDto message;
            // nullToEmpty keeps a null subtype from throwing in the String switch. An unknown
            // subtype such as "video" falls to default and is stored as "text", so the original
            // value is lost.
            switch (StringUtils.nullToEmpty(subType)) {
                case SUBTYPE_PICTURE:
                    message = new ChatImageDto();
                    message.subType = SUBTYPE_PICTURE;
                    break;
                case SUBTYPE_SEARCH:
                    message = new ChatSearchDto();
                    message.subType = SUBTYPE_SEARCH;
                    break;
                default:
                    message = new ChatTextDto();
                    message.subType = SUBTYPE_TEXT;
                    break;
            }
            message.type = type;
            message.user = user;
            message.text = text;
            message.ts = ts;
            message.id = id;
            message.status = status;
            message.picWidth = picWidth;
            message.picHeight = picHeight;
            message.format = format;
            return message;
        }
    }

}
