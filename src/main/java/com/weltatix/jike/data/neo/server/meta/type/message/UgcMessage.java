/*
 * UserMessage subtype that adds no fields, so its JSON and parcel layout match its parent's; it is
 * the shared parent of OriginalPost, Question and Repost.
 */
package com.weltatix.jike.data.neo.server.meta.type.message;

import android.os.Parcel;
import android.support.annotation.Keep;

@Keep
public class UgcMessage extends UserMessage {
    public UgcMessage() {
        super();
    }


    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Only delegates; subclasses append their fields after this.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }

    protected UgcMessage(Parcel in) {
        super(in);
    }

    public static final Creator<UgcMessage> CREATOR = new Creator<UgcMessage>() {
        @Override
        public UgcMessage createFromParcel(Parcel source) {
            return new UgcMessage(source);
        }

        @Override
        public UgcMessage[] newArray(int size) {
            return new UgcMessage[size];
        }
    };
}
