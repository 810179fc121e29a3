/*
 * A header section with a title, an item count and a list of dropdown strings, reporting no bottom
 * divider. Parcel order is the superclass fields, then title, itemsCount and dropdownItems, read
 * back the same way.
 */
package com.weltatix.jike.data.neo.server.meta.section;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Keep;

import java.util.ArrayList;
import java.util.List;

@Keep
public class SectionHeader extends Section {

    /**
     * Hides Section.CREATOR so parceled headers come back as SectionHeader.
     */
    public static final Parcelable.Creator<SectionHeader> CREATOR = new Parcelable.Creator<SectionHeader>() {
        @Override
        public SectionHeader createFromParcel(Parcel in) {
            return new SectionHeader(in);
        }

        @Override
        public SectionHeader[] newArray(int size) {
            return new SectionHeader[size];
        }
    };
    public static final String DROPDOWN_DISMISS_SECTION = "DISMISS_SECTION";
    public static final String VIEW_TYPE_PLAIN = "PLAIN";
    public static final String VIEW_TYPE_SEARCH = "SEARCH";

    public String title;
    public int itemsCount;
    /**
     * Starts empty so a header built with the no-arg constructor has a non-null list.
     */
    public List<String> dropdownItems = new ArrayList<>();

    public SectionHeader() {
    }

    protected SectionHeader(Parcel in) {
        super(in);
        title = in.readString();
        itemsCount = in.readInt();
        // Replaces the initial empty list with a new one decoded from the parcel, in the order it
        // was written.
        dropdownItems = in.createStringArrayList();
    }

    @Override
    public boolean hasBottomDivider() {
        return false;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(title);
        dest.writeInt(itemsCount);
        dest.writeStringList(dropdownItems);
    }
}
