/*
 * A section that opens a segment, with a title, an item count, dropdown entries, a terms link,
 * key-value options and a subtitle. It never draws a bottom divider, and it parcels its fields
 * after Section's. It defines constants for header view types and a dropdown entry that dismisses
 * the section.
 */
package com.weltatix.jike.data.server.meta.section;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.weltatix.jike.core.domain.ContentsDescriber;
import app.feed2.StableIdUtils;
import com.weltatix.jike.library.data.server.meta.KeyValue;

import java.util.ArrayList;
import java.util.List;

@Keep
public class SectionHeader extends Section {
    public static final String VIEW_TYPE_PLAIN = "PLAIN";
    public static final String VIEW_TYPE_OPTIONS = "OPTIONS";
    public static final String VIEW_TYPE_SEARCH = "SEARCH";
    public static final String DROPDOWN_DISMISS_SECTION = "DISMISS_SECTION";

    public String title;
    public int itemsCount;
    /**
     * The lists start empty, but reading from a Parcel replaces them with the parceled content.
     */
    public List<String> dropdownItems = new ArrayList<>();
    public String termsTitle;
    public String termsUrl;
    public List<KeyValue> options = new ArrayList<>();
    public String subtitle;

    @Override
    public boolean hasBottomDivider()
    {
        // Always false, whatever the parent would return.
        return false;
    }

    @Override
    public int describeContents() {
        return ContentsDescriber.describeContents(this);
    }

    @Override
    public String stableId() {
        return StableIdUtils.extractStableId(this);
    }

    /**
     * Writes title, itemsCount, dropdownItems, termsTitle, termsUrl, options and subtitle in that order, after Section's
     * fields; SectionHeader(Parcel) must read the same sequence.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.title);
        dest.writeInt(this.itemsCount);
        dest.writeStringList(this.dropdownItems);
        dest.writeString(this.termsTitle);
        dest.writeString(this.termsUrl);
        dest.writeTypedList(this.options);
        dest.writeString(this.subtitle);
    }

    public SectionHeader() {
    }

    protected SectionHeader(Parcel in) {
        // Section's fields are read first, then this class's in the order writeToParcel writes
        // them.
        super(in);
        this.title = in.readString();
        this.itemsCount = in.readInt();
        // Matches writeStringList in writeToParcel; a mismatch in list kind would misread the
        // fields that follow.
        this.dropdownItems = in.createStringArrayList();
        this.termsTitle = in.readString();
        this.termsUrl = in.readString();
        // KeyValue.CREATOR rebuilds each option written by writeTypedList.
        this.options = in.createTypedArrayList(KeyValue.CREATOR);
        this.subtitle = in.readString();
    }

    public static final Parcelable.Creator<SectionHeader> CREATOR = new Parcelable.Creator<SectionHeader>() {
        @Override
        public SectionHeader createFromParcel(Parcel source) {
            return new SectionHeader(source);
        }

        @Override
        public SectionHeader[] newArray(int size) {
            return new SectionHeader[size];
        }
    };
}
