/*
 * A section that closes a segment, with a link URL and text content, and that adds both to the
 * parcel after Section's fields. It also defines string constants for footer view types.
 */
package com.weltatix.jike.data.server.meta.section;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.weltatix.jike.core.domain.ContentsDescriber;
import app.feed2.StableIdUtils;
@Keep
public class SectionFooter extends Section {
    public static final String VIEW_TYPE_PLAIN = "PLAIN";
    public static final String VIEW_TYPE_EMPTY = "EMPTY";
    public static final String VIEW_TYPE_LESS_SEARCH_RESULTS = "LESS_SEARCH_RESULTS";
    public static final String VIEW_TYPE_SEARCH_MORE = "SEARCH_MORE";

    /**
     * Both fields are parceled after sectionName and sectionViewType.
     */
    public String url;
    public String content;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Section's writes run first; the constructor below reads url then content in the same
        // order.
        super.writeToParcel(dest, flags);
        dest.writeString(this.url);
        dest.writeString(this.content);
    }

    public SectionFooter() {
    }

    protected SectionFooter(Parcel in) {
        // Runs Section's reads first, so url and content are read from the right offset.
        super(in);
        this.url = in.readString();
        this.content = in.readString();
    }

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

    /**
     * Delegates to the shared describer, like the other types here.
     */
    @Override
    public int describeContents() {
        return ContentsDescriber.describeContents(this);
    }

    @Override
    public String stableId() {
        return StableIdUtils.extractStableId(this);
    }
}
