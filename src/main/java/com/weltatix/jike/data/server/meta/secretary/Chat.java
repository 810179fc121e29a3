/*
 * Models one chat record: the fields sent by the server, a local send status, and picture size and
 * format. ChatBuilder turns a subType string into a ChatSearch, ChatImage or ChatText instance
 * that carries the matching subtype constant. getSubType treats a null or empty subType as text,
 * and isValid, equals, hashCode and getPictureUrl all read the subtype through it. equals and
 * hashCode use the same five values, while isSameMessage is looser.
 */
package com.weltatix.jike.data.server.meta.secretary;

import android.support.annotation.Keep;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import app.util.Timestamp;
import com.weltatix.jike.core.util.StringUtils;
import com.weltatix.jike.data.client.ClientData;
import com.weltatix.jike.library.data.server.meta.Picture;

import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 大秘书中的一条聊天记录
 */
@Keep
public class Chat extends ClientData {
    /**
     * These are the only subtypes isValidSubType accepts, and build maps each one to its own
     * subclass.
     */
    public static final String SUBTYPE_TEXT = "text";
    public static final String SUBTYPE_SEARCH = "link.search";
    public static final String SUBTYPE_PICTURE = "picture";
    // 服务器返回的数据
    public String type;
    public String subType;
    public String user;
    public String text;
    public Timestamp ts;
    public String format;
    public int picWidth;
    public int picHeight;

    // 发送状态
    public static final int STATUS_SUCCESS = 0;
    public static final int STATUS_FAIL = 1;
    public static final int STATUS_PROGRESS = 2;
    /**
     * One of the STATUS constants. A plain Chat starts at success, while ChatBuilder starts at in
     * progress.
     */
    public int status;

    /**
     * Gson reads and writes this field under the JSON key _id.
     */
    @SerializedName("_id")
    public String id;

    /**
     * The .+ is greedy, so a match runs from the first # to the last one.
     */
    public static final String SEARCH_REGEX = "#.+#";

    /**
     * id and subType start empty, so getSubType reports text, and ts is the creation time.
     */
    public Chat() {
        id = "";
        ts = Timestamp.now();
        status = STATUS_SUCCESS;
        subType = "";
    }

    /**
     * A null or empty subType passes because getSubType maps it to text; any other unknown value
     * fails.
     */
    public boolean isValid() {
        return type != null && user != null && text != null && ts != null && isValidSubType();
    }

    private boolean isValidSubType() {
        return SUBTYPE_TEXT.equals(getSubType()) || SUBTYPE_SEARCH.equals(getSubType()) || SUBTYPE_PICTURE.equals(getSubType());
    }

    public String getSubType() {
        return TextUtils.isEmpty(subType) ? SUBTYPE_TEXT : subType;
    }

    /**
     * Unlike equals, this ignores ts and subType and needs both records to be valid; chat must be
     * non-null.
     */
    public boolean isSameMessage(Chat chat) {
        return isValid() && chat.isValid() && type.equals(chat.type) && user.equals(chat.user) && text.equals(chat.text);
    }

    /**
     * text must be non-null. For the text x #a# y #b#, the greedy match is #a# y #b#, and
     * stripping every # returns a y b. Without two # characters the result is empty.
     */
    public String getSearchContent() {
        Pattern pattern = Pattern.compile(SEARCH_REGEX);
        Matcher matcher = pattern.matcher(text);
        return matcher.find() ? matcher.group().replaceAll("#", "") : "";
    }

    @Override
    public boolean equals(Object obj) {
        // A null subType equals one set to text because both go through getSubType. id, status and
        // the picture fields play no part in equality.
        return obj instanceof Chat
                ? getSubType().equals(((Chat) obj).getSubType())
                && TextUtils.equals(type, ((Chat) obj).type)
                && TextUtils.equals(user, ((Chat) obj).user)
                && TextUtils.equals(text, ((Chat) obj).text)
                && Objects.equals(ts, ((Chat) obj).ts)
                : super.equals(obj);
    }

    @Override
    public int hashCode() {
        // Hashes exactly the values equals compares, with nulls counted as 0 and the subtype
        // normalized, so equal chats hash alike.
        int hashCode = 17;
        hashCode = hashCode * 31 + getSubType().hashCode();
        hashCode = hashCode * 31 + (type != null ? type.hashCode() : 0);
        hashCode = hashCode * 31 + (user != null ? user.hashCode() : 0);
        hashCode = hashCode * 31 + (text != null ? text.hashCode() : 0);
        hashCode = hashCode * 31 + (ts != null ? ts.hashCode() : 0);
        return hashCode;
    }

    public static class ChatBuilder {
        private String type;
        private String subType;
        private String user;
        private String text;
        private Timestamp ts;
        private String id;
        private String format;

        private int picWidth;
        private int picHeight;

        private int status;

        /**
         * Empty strings keep built chats free of null text fields, and status starts as in
         * progress.
         */
        public ChatBuilder() {
            type = "";
            subType = "";
            user = "";
            text = "";
            ts = Timestamp.now();
            id = "";
            status = STATUS_PROGRESS;
        }

        public ChatBuilder setType(String type) {
            this.type = type;
            return this;
        }

        public ChatBuilder setSubType(String subType) {
            this.subType = subType;
            return this;
        }

        public ChatBuilder setUser(String user) {
            this.user = user;
            return this;
        }

        public ChatBuilder setText(String text) {
            this.text = text;
            return this;
        }

        public ChatBuilder setTs(Timestamp ts) {
            this.ts = ts;
            return this;
        }

        public ChatBuilder setId(String id) {
            this.id = id;
            return this;
        }

        public ChatBuilder setStatus(int status) {
            this.status = status;
            return this;
        }

        /**
         * Switching on a null String throws, so subType goes through nullToEmpty first. Empty and
         * unknown values fall to ChatText, so every built chat gets one of the three constants.
         */
        public Chat build() {
            Chat chat;
            switch (StringUtils.nullToEmpty(subType)) {
                case SUBTYPE_SEARCH:
                    chat = new ChatSearch();
                    chat.subType = SUBTYPE_SEARCH;
                    break;
                case SUBTYPE_PICTURE:
                    chat = new ChatImage();
                    chat.subType = SUBTYPE_PICTURE;
                    break;
                case SUBTYPE_TEXT:
                default:
                    chat = new ChatText();
                    chat.subType = SUBTYPE_TEXT;
                    break;
            }
            chat.type = type;
            chat.user = user;
            chat.text = text;
            chat.ts = ts;
            chat.id = id;
            chat.status = status;

            chat.picWidth = picWidth;
            chat.picHeight = picHeight;
            chat.format = format;
            return chat;
        }
    }

    /**
     * Returns null for any chat that is not a picture. Otherwise it builds a Picture from text and
     * copies the stored width, height and format onto it.
     */
    public Picture getPictureUrl() {
        if (SUBTYPE_PICTURE.equals(getSubType())) {
            Picture picture = new Picture(text);
            picture.width = picWidth;
            picture.height = picHeight;
            picture.format = format;
            return picture;
        }
        return null;
    }
}
