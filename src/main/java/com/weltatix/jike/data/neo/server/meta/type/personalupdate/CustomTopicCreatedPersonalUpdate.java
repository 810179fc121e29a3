/*
 * Carries a personal update that links a user to a topic, and moves it between components as a
 * Parcelable. writeToParcel first lets PersonalUpdate write the shared fields, then writes the
 * user and then the topic. The Parcel constructor reads back in exactly that order, and CREATOR
 * wraps that constructor for the Android framework.
 */
package com.weltatix.jike.data.neo.server.meta.type.personalupdate;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Keep;

import com.weltatix.jike.data.neo.server.meta.User;
import com.weltatix.jike.data.neo.server.meta.topic.Topic;

@Keep
public class CustomTopicCreatedPersonalUpdate extends PersonalUpdate {

    public User user;
    public Topic topic;

    @Override
    public int describeContents() {
        // Returns 0, so the parcel is not flagged as containing file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // The base class fields must come first, then user, then topic, because the Parcel
        // constructor reads them back in this fixed order.
        dest.writeParcelable(this.user, flags);
        dest.writeParcelable(this.topic, flags);
    }

    public CustomTopicCreatedPersonalUpdate() {
    }

    protected CustomTopicCreatedPersonalUpdate(Parcel in) {
        super(in);
        // The classloader of each class lets the parcel find the concrete Parcelable type, and a
        // null written here is read back as null.
        this.user = in.readParcelable(User.class.getClassLoader());
        this.topic = in.readParcelable(Topic.class.getClassLoader());
    }

    public static final Parcelable.Creator<CustomTopicCreatedPersonalUpdate> CREATOR = new Parcelable.Creator<CustomTopicCreatedPersonalUpdate>() {
        @Override
        public CustomTopicCreatedPersonalUpdate createFromParcel(Parcel source) {
            return new CustomTopicCreatedPersonalUpdate(source);
        }

        @Override
        public CustomTopicCreatedPersonalUpdate[] newArray(int size) {
            return new CustomTopicCreatedPersonalUpdate[size];
        }
    };
}
