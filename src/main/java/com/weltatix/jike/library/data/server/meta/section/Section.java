/*
 * A named section marker in a feed that holds the section name and view type. Static checks
 * classify a section name. Its parcel layout is the TypeNeo part followed by sectionName and
 * sectionViewType, and subclasses add their own fields by writing after calling super.
 */
package com.weltatix.jike.library.data.server.meta.section;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.Keep;

import com.weltatix.jike.library.data.server.meta.type.TypeNeo;

import java.util.Arrays;

import app.feed2.StableIdUtils;

import app.paging.ParcelableHelper;

@Keep
public class Section extends TypeNeo {
    public String sectionName;
    public String sectionViewType;

    /**
     * TextUtils.equals handles null, so a null name returns false rather than throwing.
     */
    public static boolean isPopularUpdatesSection(String sectionName) {
        return TextUtils.equals("POPULAR_UPDATES_SECTION", sectionName);
    }

    public static boolean isTopicInvolvedSection(String sectionName) {
        // The match is exact and case-sensitive against six fixed names. Null or unknown names
        // return false. The list is built again on every call.
        return Arrays.asList("RECENT_SUBSCRIBER", "ACTIVE_USER", "TOPIC_TALENT", "PERIODIC_CONTRIBUTOR", "TOPIC_ADMIN", "TOPIC_CREATOR").contains(sectionName);
    }

    /**
     * Writes after super, so the TypeNeo fields come first. The Section(Parcel) constructor reads
     * them in the same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.sectionName);
        dest.writeString(this.sectionViewType);
    }

    public Section() {
    }

    protected Section(Parcel in) {
        super(in);
        this.sectionName = in.readString();
        this.sectionViewType = in.readString();
    }

    /**
     * Recreates a plain Section. Subclasses provide their own CREATOR so they rebuild as their own
     * type.
     */
    public static final Parcelable.Creator<Section> CREATOR = new Parcelable.Creator<Section>() {
        @Override
        public Section createFromParcel(Parcel source) {
            return new Section(source);
        }

        @Override
        public Section[] newArray(int size) {
            return new Section[size];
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
