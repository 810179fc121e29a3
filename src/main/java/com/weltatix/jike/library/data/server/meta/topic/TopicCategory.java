/*
 * A topic category with a display name and an alias. The alias alone decides isHot and
 * isSubscribed. The factory builds the default hot category already marked as clicked. Only alias
 * and name are parceled, so clicked resets to false after a round trip.
 */
package com.weltatix.jike.library.data.server.meta.topic;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.weltatix.jike.library.data.client.TrackableItem;

import app.feed2.StableIdUtils;

import app.paging.ParcelableHelper;

@Keep
public class TopicCategory extends TrackableItem {

    /**
     * Display name given to the hot category built by createHotCategory.
     */
    public static final String HOT_NAME = "推荐";

    private static final String HOT = "hot";
    private static final String SUBSCRIBED = "subscribed";

    public String name;
    public String alias;

    /**
     * Transient and not parceled, so it is false after deserialization unless code sets it.
     */
    public transient boolean clicked;

    public TopicCategory() {
    }

    /**
     * Marks clicked true so the hot category starts out selected, unlike categories read from JSON
     * or a parcel.
     */
    public static TopicCategory createHotCategory() {
        TopicCategory hotCategory = new TopicCategory();
        hotCategory.alias = HOT;
        hotCategory.name = HOT_NAME;
        hotCategory.clicked = true;
        return hotCategory;
    }

    /**
     * Exact, case-sensitive match on alias; a null alias is never hot or subscribed.
     */
    public boolean isHot() {
        return HOT.equals(this.alias);
    }

    public boolean isSubscribed() {
        return SUBSCRIBED.equals(this.alias);
    }

    /**
     * Writes alias then name; the Parcel constructor reads them in that order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.alias);
        dest.writeString(this.name);
    }

    @Override
    public int describeContents() {
        return ParcelableHelper.describeContents(this);
    }

    @Override
    public String stableId() {
        return StableIdUtils.extractStableId(this);
    }

    protected TopicCategory(Parcel in) {
        this.alias = in.readString();
        this.name = in.readString();
    }

    public static final Parcelable.Creator<TopicCategory> CREATOR = new Parcelable.Creator<TopicCategory>() {
        @Override
        public TopicCategory createFromParcel(Parcel source) {
            return new TopicCategory(source);
        }

        @Override
        public TopicCategory[] newArray(int size) {
            return new TopicCategory[size];
        }
    };
}
