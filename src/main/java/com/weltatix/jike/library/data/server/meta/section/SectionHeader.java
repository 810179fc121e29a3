/*
 * A section header that adds a title, item count, dropdown entries, terms link and title,
 * key-value options and a subtitle to Section. It also never draws a bottom divider. The header
 * view type names and a dropdown action name are constants.
 */
package com.weltatix.jike.library.data.server.meta.section;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.weltatix.jike.library.data.server.meta.KeyValue;

import java.util.ArrayList;
import java.util.List;

import app.feed2.StableIdUtils;

import app.paging.ParcelableHelper;

/**
 * Section header; its parcel layout is Section's fields followed by title, itemsCount,
 * dropdownItems, termsUrl, options, termsTitle and subtitle, in that order.
 */
@Keep
public class SectionHeader extends Section {
    public static final String VIEW_TYPE_PLAIN = "PLAIN";
    public static final String VIEW_TYPE_SEARCH = "SEARCH";
    /**
     * A dropdown action value, kept apart from the view type constants above.
     */
    public static final String DROPDOWN_DISMISS_SECTION = "DISMISS_SECTION";

    public String title;
    /**
     * A primitive int, so it is written and read with writeInt/readInt and defaults to 0, never
     * null.
     */
    public int itemsCount;
    public List<String> dropdownItems = new ArrayList<>();
    public String termsUrl;
    public String termsTitle;
    public String subtitle;

    /**
     * Written with writeTypedList and read back with KeyValue.CREATOR, so each option has to be a
     * KeyValue.
     */
    public List<KeyValue> options = new ArrayList<>();

    @Override
    public boolean hasBottomDivider() {
        return false;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.title);
        dest.writeInt(this.itemsCount);
        dest.writeStringList(this.dropdownItems);
        dest.writeString(this.termsUrl);
        dest.writeTypedList(this.options);
        dest.writeString(this.termsTitle);
        dest.writeString(this.subtitle);
    }

    public SectionHeader() {
    }

    /**
     * Reads back in write order: title, itemsCount, dropdownItems, termsUrl, options, termsTitle,
     * subtitle.
     */
    protected SectionHeader(Parcel in) {
        super(in);
        this.title = in.readString();
        this.itemsCount = in.readInt();
        // createStringArrayList gives a new ArrayList in place of the default empty one.
        this.dropdownItems = in.createStringArrayList();
        this.termsUrl = in.readString();
        this.options = in.createTypedArrayList(KeyValue.CREATOR);
        this.termsTitle = in.readString();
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

    @Override
    public int describeContents() {
        return ParcelableHelper.describeContents(this);
    }

    @Override
    public String stableId() {
        return StableIdUtils.extractStableId(this);
    }
}
