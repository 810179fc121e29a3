/*
 * A grouped-list section that adds a name and a view type to TypeNeo. It parcels by writing the
 * two strings after the superclass fields and reading them back in that same order.
 * isPopularUpdatesSection checks a given name and returns false for null.
 */
package com.weltatix.jike.data.neo.server.meta.section;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Keep;
import android.text.TextUtils;

import com.weltatix.jike.data.neo.server.meta.type.TypeNeo;

/**
 * 分组数据
 */
@Keep
public class Section extends TypeNeo {

    /**
     * Rebuilds plain Sections; the footer and header subclasses declare their own creators so they
     * unparcel as themselves.
     */
    public static final Parcelable.Creator<Section> CREATOR = new Parcelable.Creator<Section>() {
        @Override
        public Section createFromParcel(Parcel in) {
            return new Section(in);
        }

        @Override
        public Section[] newArray(int size) {
            return new Section[size];
        }
    };
    public String sectionName;
    public String sectionViewType;

    public static boolean isPopularUpdatesSection(String sectionName) {
        return TextUtils.equals("POPULAR_UPDATES_SECTION", sectionName);
    }

    public Section() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(sectionName);
        dest.writeString(sectionViewType);
    }

    protected Section(Parcel in) {
        super(in);
        sectionName = in.readString();
        sectionViewType = in.readString();
    }

}
