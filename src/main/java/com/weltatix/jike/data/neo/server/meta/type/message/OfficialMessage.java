/*
 * Message variant that adds a free-text comments field, filled from JSON like its parent's fields
 * and parceled after all of them.
 */
package com.weltatix.jike.data.neo.server.meta.type.message;

import android.os.Parcel;
import android.support.annotation.Keep;

@Keep
public class OfficialMessage extends Message {

    public String comments;

    /**
     * comments is written after every Message field, matching the Parcel constructor, which reads
     * it only once super(in) has consumed the parent's fields.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.comments);
    }

    public OfficialMessage() {
    }

    protected OfficialMessage(Parcel in) {
        super(in);
        this.comments = in.readString();
    }

    public static final Creator<OfficialMessage> CREATOR = new Creator<OfficialMessage>() {
        @Override
        public OfficialMessage createFromParcel(Parcel source) {
            return new OfficialMessage(source);
        }

        @Override
        public OfficialMessage[] newArray(int size) {
            return new OfficialMessage[size];
        }
    };
}
