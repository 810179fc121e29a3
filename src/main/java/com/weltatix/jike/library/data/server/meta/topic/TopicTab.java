/*
 * A topic tab with a type, name, view type, URL and optional publish button. The type constants
 * give the tab kinds the code names. Parceling writes the four strings and then the nested button,
 * and the package-private constructor reads them back in that order.
 */
package com.weltatix.jike.library.data.server.meta.topic;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import app.paging.ParcelableHelper;
import app.paging.ParcelLike;

@Keep
public class TopicTab implements ParcelLike {
    /**
     * Constants for comparing against type; the type field itself is not restricted to these
     * values.
     */
    public static final String TYPE_STORY = "STORY";
    public static final String TYPE_FEED = "FEED";
    public static final String TYPE_HYBRID = "HYBRID";

    public String type;
    public String name;
    public String viewType;
    public String url;
    public PublishButton publishButton;

    public TopicTab() {
    }

    @Override
    public int describeContents() {
        return ParcelableHelper.describeContents(this);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.type);
        dest.writeString(this.name);
        dest.writeString(this.viewType);
        dest.writeString(this.url);
        // The publish button is optional; writeParcelable stores null as null.
        dest.writeParcelable(this.publishButton, flags);
    }

    /**
     * Package-private, so outside this package tabs are rebuilt only through CREATOR.
     */
    TopicTab(Parcel in) {
        this.type = in.readString();
        this.name = in.readString();
        this.viewType = in.readString();
        this.url = in.readString();
        this.publishButton = in.readParcelable(PublishButton.class.getClassLoader());
    }

    public static final Parcelable.Creator<TopicTab> CREATOR = new Parcelable.Creator<TopicTab>() {
        @Override
        public TopicTab createFromParcel(Parcel source) {
            return new TopicTab(source);
        }

        @Override
        public TopicTab[] newArray(int size) {
            return new TopicTab[size];
        }
    };
}
