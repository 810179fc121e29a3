/*
 * Models one message sent to the secretary chat: status, sender, text, format, picture size and
 * timestamp. getSubType maps a null or empty subType to text, and validity, equality, hashing and
 * picture extraction all read the subtype through it. ChatBuilder starts from empty strings and
 * in-progress status, then picks ChatImage, ChatSearch or ChatText by subtype and writes that
 * subtype's canonical string into the result. equals and hashCode use only subtype, type, user,
 * text and ts, so id, status and picture fields do not affect them.
 */
package com.weltatix.jike.data.neo.server.meta.secretary;

import android.support.annotation.Keep;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import app.util.Timestamp;
import com.weltatix.jike.core.util.StringUtils;
import com.weltatix.jike.data.neo.client.ClientData;
import com.weltatix.jike.data.neo.server.meta.Picture;

import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 投递小秘书的消息
 */
@Keep
public class Chat extends ClientData {

    public static final int STATUS_SUCCESS = 0;
    public static final int STATUS_FAIL = 1;
    public static final int STATUS_PROGRESS = 2;

    public static final String SUBTYPE_SEARCH = "link.search";
    public static final String SUBTYPE_TEXT = "text";
    public static final String SUBTYPE_PICTURE = "picture";

    /**
     * The match is greedy: in "#a# and #b#" it runs from the first hash to the last, so
     * getSearchContent yields "a and b".
     */
    public static final String SEARCH_REGEX = "#.+#";

    /**
     * Holds one of the STATUS_ constants; the no-arg constructor sets success, while ChatBuilder
     * defaults to in progress.
     */
    public int status;

    public String type;
    public String user;
    public String text;
    public String format;
    @SerializedName(value = "_id")
    public String id = "";
    public String subType = "";
    public Timestamp ts = Timestamp.now();

    public int picWidth;
    public int picHeight;

    public Chat() {
        status = STATUS_SUCCESS;
    }

    /**
     * type, user, text and ts must all be non-null; an empty subType still passes because
     * getSubType turns it into text.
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
     * 此消息和另一条消息是否相同，相同的概念是内容相似，不是同一个{@link Chat}对象
     *
     * @return true 相同，false 不同
     */
    public boolean isSameMessage(Chat chat) {
        // If either message is invalid the result is false, which also keeps the following equals
        // calls away from null fields; subtype and timestamp are not compared.
        return isValid() && chat.isValid() && type.equals(chat.type) && user.equals(chat.user) && text.equals(chat.text);
    }

    /**
     * 获取搜索关键字类型的文本内容
     *
     * @return 不是搜索关键字类型的返回空字符串
     */
    public String getSearchContent() {
        // text must be non-null, since the matcher is built from it; a text with fewer than two
        // hashes, or "##", gives the empty result.
        String searchContent = "";
        Pattern p = Pattern.compile(SEARCH_REGEX);
        Matcher m = p.matcher(text);
        if (m.find()) {
            searchContent = m.group().replaceAll("#", "");
        }
        return searchContent;
    }

    /**
     * Null fields on either side are compared as values, as in hashCode.
     */
    @Override
    public boolean equals(Object o) {
        boolean result;
        if (o instanceof Chat) {
            Chat lhs = (Chat) o;
            // Comparing through getSubType makes a null and an empty subType equal, both counting
            // as text.
            result = getSubType().equals(lhs.getSubType()) &&
                    TextUtils.equals(type, lhs.type) &&
                    TextUtils.equals(user, lhs.user) &&
                    TextUtils.equals(text, lhs.text) &&
                    Objects.equals(ts, lhs.ts);
        } else {
            result = super.equals(o);
        }
        return result;
    }

    @Override
    public int hashCode() {
        // Hashes the same fields equals compares, again through getSubType, so equal messages
        // always get equal hashes.
        int result = 17;
        result = 31 * result + getSubType().hashCode();
        result = 31 * result + (type != null ? type.hashCode() : 0);
        result = 31 * result + (user != null ? user.hashCode() : 0);
        result = 31 * result + (text != null ? text.hashCode() : 0);
        result = 31 * result + (ts != null ? ts.hashCode() : 0);
        return result;
    }

    /**
     * Returns null for any subtype other than picture; for a picture, text is passed as the
     * picture source and the stored size and format are copied on.
     */
    public Picture getPictureUrl() {
        Picture picture = null;
        if (SUBTYPE_PICTURE.equals(getSubType())) {
            picture = new Picture(text);
            picture.width = picWidth;
            picture.height = picHeight;
            picture.format = format;
        }
        return picture;
    }

    public static class ChatBuilder {
        private String type = "";
        private String subType = "";
        private String user = "";
        private String text = "";
        private Timestamp ts = Timestamp.now();
        private String id = "";
        /**
         * Built messages start in progress, unlike the success status set by Chat's no-arg
         * constructor.
         */
        private int status = STATUS_PROGRESS;

        private int picWidth;
        private int picHeight;
        private String format;

        public ChatBuilder withType(String type) {
            this.type = type;
            return this;
        }

        public ChatBuilder withSubType(String subType) {
            this.subType = subType;
            return this;
        }

        public ChatBuilder withUser(String user) {
            this.user = user;
            return this;
        }

        public ChatBuilder withText(String text) {
            this.text = text;
            return this;
        }

        public ChatBuilder withTs(Timestamp ts) {
            this.ts = ts;
            return this;
        }

        public ChatBuilder withId(String id) {
            this.id = id;
            return this;
        }

        public ChatBuilder withStatus(int status) {
            this.status = status;
            return this;
        }

        public Chat build() {
            Chat chat;
            // An empty or unrecognized subtype, such as "video", falls through to the default
            // branch and becomes a ChatText marked as text.
            switch (StringUtils.emptyIfNull(subType)) {
                case SUBTYPE_PICTURE:
                    chat = new ChatImage();
                    chat.subType = SUBTYPE_PICTURE;
                    break;
                case SUBTYPE_SEARCH:
                    chat = new ChatSearch();
                    chat.subType = SUBTYPE_SEARCH;
                    break;
                case SUBTYPE_TEXT:
                default:
                    chat = new ChatText();
                    chat.subType = SUBTYPE_TEXT;
                    break;
            }
            // Copied after the switch so each subclass branch gets the same fields.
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
}
