/*
 * A footer section adding a url and a content string; the VIEW_TYPE_ constants are values for the
 * inherited sectionViewType. Its parcel constructor reads Section's fields first, then url and
 * content, matching writeToParcel.
 */
package com.weltatix.jike.data.neo.server.meta.section;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Keep;

@Keep
public class SectionFooter extends Section {
    /**
     * Hides Section.CREATOR so a parceled footer comes back as a SectionFooter with url and
     * content rather than as a plain Section.
     */
    public static final Parcelable.Creator<SectionFooter> CREATOR = new Parcelable.Creator<SectionFooter>() {
        @Override
        public SectionFooter createFromParcel(Parcel in) {
            return new SectionFooter(in);
        }

        @Override
        public SectionFooter[] newArray(int size) {
            return new SectionFooter[size];
        }
    };
    public static final String VIEW_TYPE_PLAIN = "PLAIN";
    public static final String VIEW_TYPE_LESS_SEARCH_RESULTS = "LESS_SEARCH_RESULTS";
    public static final String VIEW_TYPE_SEARCH_MORE = "SEARCH_MORE";
    public static final String VIEW_TYPE_EMPTY = "EMPTY";

    public String url;
    public String content;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Section's fields go first, so the parcel constructor's super(in) reads them before url
        // and content.
        super.writeToParcel(dest, flags);
        dest.writeString(url);
        dest.writeString(content);
    }

    public SectionFooter() {
    }

    protected SectionFooter(Parcel in) {
        super(in);
        url = in.readString();
        content = in.readString();
    }

}
