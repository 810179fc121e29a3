/*
 * Parcelable education entry with a school name, a major, an optional enrollment year and a
 * privacy type. The shared NONE instance has every field null, so isValid() is false for it.
 * schoolInfo and typeStr turn the fields into display text, and the year goes through the Parcel
 * as an int, with -1 standing for null.
 */
package com.weltatix.jike.library.data.server.meta.user;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.Keep;

import com.weltatix.jike.library.data.client.TrackableItem;

import app.feed2.StableIdUtils;

import app.paging.ParcelableHelper;

/**
 * 教育经历
 */

@Keep
@SuppressWarnings({"WeakerAccess", "ConstantConditions", "SameParameterValue"})
public class School extends TrackableItem {
    public static final String TYPE_ALUMNI_ONLY = "ALUMNI_ONLY";
    public static final String TYPE_PUBLIC = "PUBLIC";

    // Built before the static block below clears its fields, so the PUBLIC default of privacyType
    // is cleared too.
    public static final School NONE = new School();

    public String name;
    public String major;

    public Integer enrollmentYear;

    public String privacyType = TYPE_PUBLIC;

    static {
        NONE.name = null;
        NONE.privacyType = null;
        NONE.major = null;
        NONE.enrollmentYear = null;
    }

    @Override
    public String id() {
        // Joins all four fields with dashes; for example, name A, PUBLIC, 2015 and major B give
        // A-PUBLIC-2015-B, and null fields print as null.
        return String.format("%s-%s-%s-%s", name, privacyType, enrollmentYear, major);
    }

    // True for PUBLIC, for null and for any other value; only ALUMNI_ONLY gives false.
    public boolean isNullOrPublic() {
        return !TYPE_ALUMNI_ONLY.equals(privacyType);
    }

    public boolean isValid() {
        return this.name != null;
    }

    // Returns empty text when name is empty. Otherwise it adds the major and, if asked and the
    // year is positive, the year; for example, name A, major B and year 2015 give A-B-2015.
    public String schoolInfo(boolean enrollmentYear) {
        StringBuilder builder = new StringBuilder();
        if (!TextUtils.isEmpty(name)) {
            builder.append(name);
            if (!TextUtils.isEmpty(major)) {
                builder.append(String.format("-%s", major));
            }
            if (enrollmentYear && this.enrollmentYear != null && this.enrollmentYear > 0) {
                builder.append(String.format("-%s", this.enrollmentYear));
            }
        }
        return builder.toString();
    }

    public String typeStr() {
        if (TYPE_PUBLIC.equals(privacyType)) {
            return "公开";
        } else if (TYPE_ALUMNI_ONLY.equals(privacyType)) {
            return "仅校友可见";
        }
        return null;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(privacyType);
        dest.writeString(major);
        // Null is written as -1, so a real -1 also comes back as null when read.
        dest.writeInt(enrollmentYear == null ? -1 : enrollmentYear);
    }

    public School() {
    }

    private School(Parcel in) {
        name = in.readString();
        privacyType = in.readString();
        major = in.readString();
        int year = in.readInt();
        enrollmentYear = year == -1 ? null : year;
    }

    @Override
    public int describeContents() {
        return ParcelableHelper.describeContents(this);
    }

    public static final Parcelable.Creator<School> CREATOR = new Parcelable.Creator<School>() {
        @Override
        public School createFromParcel(Parcel in) {
            return new School(in);
        }

        @Override
        public School[] newArray(int size) {
            return new School[size];
        }
    };

    @Override
    public String stableId() {
        return StableIdUtils.extractStableId(this);
    }
}
