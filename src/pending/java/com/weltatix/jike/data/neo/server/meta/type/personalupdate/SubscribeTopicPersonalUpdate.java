/*
 * A personal update that lists topic ids, topics, usernames and users for a topic subscription,
 * and is Parcelable. The four lists are written after the PersonalUpdate fields, and the Parcel
 * constructor must read them in the same order. String lists are rebuilt as new lists, while
 * topics and users are read into the list objects the field initializers create.
 */
package com.weltatix.jike.data.neo.server.meta.type.personalupdate;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Keep;

import com.weltatix.jike.data.neo.server.meta.User;
import com.weltatix.jike.data.neo.server.meta.topic.Topic;

import java.util.ArrayList;
import java.util.List;

@Keep
public class SubscribeTopicPersonalUpdate extends PersonalUpdate {
    public List<String> topicIds = new ArrayList<>();
    public List<Topic> topics = new ArrayList<>();
    public List<String> usernames = new ArrayList<>();
    public List<User> users = new ArrayList<>();

    public SubscribeTopicPersonalUpdate() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // The order here, topicIds, topics, usernames, users, must match the reads in the Parcel
        // constructor; swapping any two would mix up the data.
        dest.writeStringList(this.topicIds);
        dest.writeList(this.topics);
        dest.writeStringList(this.usernames);
        dest.writeList(this.users);
    }

    protected SubscribeTopicPersonalUpdate(Parcel in) {
        super(in);
        // createStringArrayList returns a new list, replacing the initializer's list, and gives
        // null if null was written.
        this.topicIds = in.createStringArrayList();
        // readList appends into the existing list; this works because field initializers run right
        // after super(in) returns, so topics is already an empty ArrayList here.
        in.readList(this.topics, Topic.class.getClassLoader());
        this.usernames = in.createStringArrayList();
        in.readList(this.users, User.class.getClassLoader());
    }

    public static final Parcelable.Creator<SubscribeTopicPersonalUpdate> CREATOR = new Parcelable.Creator<SubscribeTopicPersonalUpdate>() {
        @Override
        public SubscribeTopicPersonalUpdate createFromParcel(Parcel source) {
            return new SubscribeTopicPersonalUpdate(source);
        }

        @Override
        public SubscribeTopicPersonalUpdate[] newArray(int size) {
            return new SubscribeTopicPersonalUpdate[size];
        }
    };
}
