/*
 * Represents a personal update recording that a user created a custom topic. It carries the user
 * and the topic, and adds both to the base update's Parcelable form.
 */
package com.weltatix.jike.data.server.meta.type.personalupdate;

import com.weltatix.jike.library.data.server.meta.type.personalupdate.PersonalUpdate;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.weltatix.jike.library.data.server.meta.topic.Topic;
import com.weltatix.jike.library.data.server.meta.user.User;

@Keep
public class CustomTopicCreatedPersonalUpdate extends PersonalUpdate {

    public User user;

    public Topic topic;

    public CustomTopicCreatedPersonalUpdate() {

    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Superclass data is written first, then user, then topic. The parcel constructor reads
        // them back in this same order.
        super.writeToParcel(dest, flags);
        dest.writeParcelable(this.user, flags);
        dest.writeParcelable(this.topic, flags);
    }

    protected CustomTopicCreatedPersonalUpdate(Parcel in) {
        // Reads must mirror writeToParcel: the base part first, then user, then topic, each using
        // its own class's loader for the nested Parcelable.
        super(in);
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
