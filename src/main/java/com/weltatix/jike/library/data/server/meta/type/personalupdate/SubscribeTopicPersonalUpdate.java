/*
 * Extends a personal update with the topics it subscribed to, held as ids and as Topic objects.
 * Page context is applied to the base fields and users first, then to each topic. Parcel data is
 * the base record followed by topicIds and topics. The creator rebuilds this subclass rather than
 * a plain PersonalUpdate.
 */
package com.weltatix.jike.library.data.server.meta.type.personalupdate;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.weltatix.jike.library.data.server.meta.topic.Topic;

import java.util.ArrayList;
import java.util.List;

import app.feed2.StableIdUtils;

import app.paging.ParcelableHelper;

@Keep
public class SubscribeTopicPersonalUpdate extends PersonalUpdate {
    public List<String> topicIds = new ArrayList<>();
    public List<Topic> topics = new ArrayList<>();

    @Override
    public void setPageNameValue(int pageName, int pageNamePosition) {
        super.setPageNameValue(pageName, pageNamePosition);
        for (Topic topic : topics) {
            topic.setPageNameValue(pageName, pageNamePosition);
        }
    }

    @Override
    public void setPageRefValue(String pageRefId, String pageRefType) {
        super.setPageRefValue(pageRefId, pageRefType);
        for (Topic topic : topics) {
            topic.setPageRefValue(pageRefId, pageRefType);
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // These come after everything PersonalUpdate wrote and must be read back in this same
        // order.
        dest.writeStringList(this.topicIds);
        dest.writeList(this.topics);
    }

    public SubscribeTopicPersonalUpdate() {
    }

    protected SubscribeTopicPersonalUpdate(Parcel in) {
        super(in);
        this.topicIds = in.createStringArrayList();
        // As with users in the parent, topics is filled by appending into the initialized list,
        // while topicIds is replaced with a new list or null.
        in.readList(this.topics, Topic.class.getClassLoader());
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

    @Override
    public int describeContents() {
        return ParcelableHelper.describeContents(this);
    }

    @Override
    public String stableId() {
        return StableIdUtils.extractStableId(this);
    }
}
