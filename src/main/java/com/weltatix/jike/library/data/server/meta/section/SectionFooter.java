/*
 * A section footer that adds a URL and text content to Section. It defines the footer view type
 * names as constants. Its parcel layout is the full Section layout followed by url and then
 * content. The parcel constructor reads them back in that order.
 */
package com.weltatix.jike.library.data.server.meta.section;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import app.feed2.StableIdUtils;

import app.paging.ParcelableHelper;

@Keep
public class SectionFooter extends Section {
    /**
     * View type values for the footer. They are compared against the sectionViewType inherited
     * from Section.
     */
    public static final String VIEW_TYPE_EMPTY = "EMPTY";
    public static final String VIEW_TYPE_PLAIN = "PLAIN";
    public static final String VIEW_TYPE_LESS_SEARCH_RESULTS = "LESS_SEARCH_RESULTS";
    public static final String VIEW_TYPE_SEARCH_MORE = "SEARCH_MORE";

    public String url;
    public String content;

    /**
     * url must be written before content, matching the read order in SectionFooter(Parcel).
     * Swapping either side would swap the two strings on restore.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.url);
        dest.writeString(this.content);
    }

    public SectionFooter() {
    }

    protected SectionFooter(Parcel in) {
        super(in);
        this.url = in.readString();
        this.content = in.readString();
    }

    /**
     * Rebuilds a SectionFooter, so the footer type and its extra fields survive the parcel round
     * trip.
     */
    public static final Parcelable.Creator<SectionFooter> CREATOR = new Parcelable.Creator<SectionFooter>() {
        @Override
        public SectionFooter createFromParcel(Parcel source) {
            return new SectionFooter(source);
        }

        @Override
        public SectionFooter[] newArray(int size) {
            return new SectionFooter[size];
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
