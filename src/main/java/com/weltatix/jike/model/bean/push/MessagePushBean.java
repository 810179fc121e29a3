/*
 * Message push payload that is valid only when all six of its strings are non-null. It builds a
 * message with a bold prefix and is passed between Android components as a Parcel.
 */
package com.weltatix.jike.model.bean.push;

import android.graphics.Typeface;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.StyleSpan;

public class MessagePushBean extends PushBean implements Parcelable {
    /**
     * Android finds this static field by name when it rebuilds instances from a Parcel.
     */
    public static final Creator<MessagePushBean> CREATOR = new MessagePushBeanCreator();
    public String topicObjectId;
    public String messagePrefix;
    public String messageObjectId;
    public String title;
    public String iconUrl;

    public boolean isValid() {
        return topicObjectId != null
                && alert != null
                && messagePrefix != null
                && messageObjectId != null
                && title != null
                && iconUrl != null;
    }

    /**
     * Call this only after isValid() returns true, because a null messagePrefix makes the length()
     * call below throw.
     */
    public CharSequence message() {
        SpannableStringBuilder builder = new SpannableStringBuilder(messagePrefix + ": " + alert);
        // The bold span covers the prefix and the colon but not the space, so prefix "Ann" and
        // alert "hi" give "Ann: hi" with indices 0 to 4 bold.
        builder.setSpan(new StyleSpan(Typeface.BOLD),
                0,
                messagePrefix.length() + ":".length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields are written in the same order the Parcel constructor reads them, and swapping any
        // two would shift every later value.
        dest.writeString(this.topicObjectId);
        dest.writeString(this.messageObjectId);
        dest.writeString(this.messagePrefix);
        dest.writeString(this.title);
        dest.writeString(this.iconUrl);
        dest.writeString(this.pushMessageId);
        dest.writeString(this.alert);
    }

    protected MessagePushBean(Parcel in) {
        this.topicObjectId = in.readString();
        this.messageObjectId = in.readString();
        this.messagePrefix = in.readString();
        this.title = in.readString();
        this.iconUrl = in.readString();
        this.pushMessageId = in.readString();
        this.alert = in.readString();
    }
}
