/*
 * Models one chat line: a type, an optional subtype, a sender, text, an RFC 822 timestamp string
 * and a delivery status. The constructor is private, so instances come from the nested Builder,
 * either directly or through genMsg from a stored ChatMessageRealm; getRealmMsg converts back.
 * Validity checks, equality and the choice of chat layout all read these fields, and getLayoutType
 * also asks MessageManager whether the sender is the current user. A search reply is recognised by
 * the link.search subtype together with text that contains a #...# segment.
 */
package com.weltatix.jike.model.bean;

import app.util.DateUtils2;

import android.text.TextUtils;

import com.weltatix.jike.business.message.MessageManager;
import com.weltatix.jike.model.realm.ChatMessageRealm;

import java.io.Serializable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ChatMessage implements Serializable {
    /**
     * Delivery states. A ChatMessage field starts at success, but the Builder starts at in
     * progress and overrides it.
     */
    public static final int STATUS_SUCCESS = 0;
    public static final int STATUS_FAIL = 1;
    public static final int STATUS_PROGRESS = 2;

    /**
     * The pattern is greedy: it matches from the first # to the last # in the text, so "a #x# b
     * #y#" gives "x# b #y" before getSearchContent strips the # signs.
     */
    public static final String SEARCH_REGEX = "#.+#";

    //小i我搜索的内容的格式: #xxx#
    public static final String SUBTYPE_SEARCH = "link.search";
    public static final String SUBTYPE_PICTURE = "picture";

    /**
     * View type codes returned by getLayoutType.
     */
    public static final int LAYOUT_SELF = 0;
    public static final int LAYOUT_OTHER = 1;
    public static final int LAYOUT_OTHER_SEARCH = 3;
    public static final int LAYOUT_SELF_PIC = 4;

    private String _id;
    private String type;
    private String subType;
    private String user;
    private String text;
    private String ts;

    //message status
    private int status = STATUS_SUCCESS;

    private ChatMessage() {
    }

    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public String getType() {
        return type;
    }

    public String getSubType() {
        return subType;
    }

    public String getUser() {
        return user;
    }

    public String getText() {
        return text;
    }

    public String getTs() {
        return ts;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setSubType(String subType) {
        this.subType = subType;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTs(String ts) {
        this.ts = ts;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * The four core fields must be non-null, and the subtype must be null, empty or one of the two
     * known values; any other subtype makes the message invalid.
     */
    public boolean isValid() {
        return type != null && user != null && text != null && ts != null && isValidSubType();
    }

    private boolean isValidSubType() {
        return TextUtils.isEmpty(subType) || SUBTYPE_SEARCH.equals(subType) || SUBTYPE_PICTURE.equals(subType);
    }

    public boolean isSameMessage(ChatMessage message) {
        // Compares type, user and text only, so two messages that differ just in timestamp or
        // subtype still count as the same message, unlike with equals. Both messages must be valid
        // first.
        return this.isValid() && message.isValid() && this.type.equals(message.type) && this.user.equals(message.user) && this.text.equals(message.text);
    }

    public int getLayoutType() {
        // Own messages get either the picture layout or the plain one. Other messages get the
        // search layout only when the subtype is link.search and the text yields a non-empty #...#
        // segment. For example, "#cats#" gives LAYOUT_OTHER_SEARCH, while "##" matches nothing and
        // gives LAYOUT_OTHER.
        if (MessageManager.getInstance().isSelfMessage(this)) {
            return SUBTYPE_PICTURE.equals(getSubType()) ? LAYOUT_SELF_PIC : LAYOUT_SELF;
        }
        return SUBTYPE_SEARCH.equals(getSubType()) && !TextUtils.isEmpty(getSearchContent()) ? LAYOUT_OTHER_SEARCH : LAYOUT_OTHER;
    }

    public String getSearchContent() {
        Matcher m = Pattern.compile(SEARCH_REGEX).matcher(getText());
        // Removes every # from the match, including inner ones, and returns an empty string when
        // no segment is found.
        return m.find() ? m.group().replaceAll("#", "") : "";
    }

    @Override
    public boolean equals(Object object) {
        if (object != null && object instanceof ChatMessage) {
            ChatMessage message = (ChatMessage) object;
            // The subtype is compared with null handled; type, user, text and ts are compared with
            // equals on this object's fields, so those four must be non-null here. _id and status
            // do not take part.
            return !(subType == null ? message.getSubType() != null : !subType.equals(message.getSubType()))
                    && type.equals(message.getType())
                    && user.equals(message.getUser())
                    && text.equals(message.getText())
                    && ts.equals(message.getTs());
        } else {
            // A null argument or one of another type falls back to identity comparison, which
            // gives false.
            return super.equals(object);
        }
    }

    @Override
    public int hashCode() {
        // Hashes the same five fields that equals compares, using the usual multiplier of 31 and
        // treating null as 0, so equal messages get equal hashes.
        int result = subType != null ? subType.hashCode() : 0;
        result = 31 * result + (type != null ? type.hashCode() : 0);
        result = 31 * result + (user != null ? user.hashCode() : 0);
        result = 31 * result + (text != null ? text.hashCode() : 0);
        result = 31 * result + (ts != null ? ts.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "ChatMessage{" +
                "_id='" + _id + '\'' +
                ", type='" + type + '\'' +
                ", subType='" + subType + '\'' +
                ", user='" + user + '\'' +
                ", text='" + text + '\'' +
                ", ts='" + ts + '\'' +
                ", status=" + status +
                '}';
    }

    public static class Builder {
        /**
         * The defaults are empty strings, so a built message passes isValid's null checks unless a
         * setter was given null.
         */
        private String type = "";
        private String subType = "";
        private String user = "";
        private String text = "";
        private String ts = "";
        private String _id = "";
        private int status = STATUS_PROGRESS;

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

        public Builder set_id(String _id) {
            this._id = _id;
            return this;
        }

        public Builder setStatus(int status) {
            this.status = status;
            return this;
        }

        public ChatMessage build() {
            ChatMessage m = new ChatMessage();
            m.type = type;
            m.subType = subType;
            m.user = user;
            m.text = text;
            m.ts = ts;
            m._id = _id;
            m.status = status;
            return m;
        }
    }

    public static ChatMessage genMsg(ChatMessageRealm msgRealm) {
        Builder builder = new Builder()
                .set_id(msgRealm.getId())
                .setText(msgRealm.getText())
                .setUser(msgRealm.getUser())
                .setStatus(msgRealm.getStatus())
                .setType(msgRealm.getType());
        // An empty stored subtype becomes null. equals treats null as different from "", which is
        // what a Builder left at its default produces.
        if (TextUtils.isEmpty(msgRealm.getSubType())) {
            builder.setSubType(null);
        } else {
            builder.setSubType(msgRealm.getSubType());
        }
        // A stored 0 means no time and becomes an empty ts. getRealmMsg does not parse an empty
        // ts, so the time stays unset across the round trip.
        if (msgRealm.getTs() != 0) {
            builder.setTs(DateUtils2.formatRfc822(msgRealm.getTs()));
        } else {
            builder.setTs("");
        }
        return builder.build();
    }

    public ChatMessageRealm getRealmMsg() {
        ChatMessageRealm msgRealm = new ChatMessageRealm();
        msgRealm.setId(_id);
        msgRealm.setText(text);
        msgRealm.setType(type);
        // The subtype is stored as is, null included; genMsg maps both null and empty back to
        // null.
        msgRealm.setSubType(subType);
        msgRealm.setStatus(status);
        if (!TextUtils.isEmpty(ts)) {
            msgRealm.setTs(DateUtils2.parseRfc822Time(ts));
        }
        msgRealm.setUser(user);
        return msgRealm;
    }
}
