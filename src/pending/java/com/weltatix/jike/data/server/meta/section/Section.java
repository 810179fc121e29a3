/*
 * A named segment marker in a list, with a view type, which can be written to and rebuilt from a
 * Parcel. Two static checks sort section names into a popular-updates section or a
 * topic-involvement section. Subclasses append their own fields after this class's two strings, in
 * both writing and reading.
 */
package com.weltatix.jike.data.server.meta.section;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.Keep;

import com.weltatix.jike.core.domain.ContentsDescriber;
import app.feed2.StableIdUtils;
import com.weltatix.jike.library.data.server.meta.type.TypeNeo;

import java.util.Arrays;
import java.util.List;

/**
 * 分段
 */
@Keep
public class Section extends TypeNeo {

    public String sectionName;
    public String sectionViewType;

    public static boolean isPopularUpdatesSection(String sectionName) {
        // TextUtils.equals accepts null, so a null name returns false here instead of throwing.
        return TextUtils.equals("POPULAR_UPDATES_SECTION", sectionName);
    }

    public static boolean isTopicInvolvedSection(String sectionName) {
        // The list is built again on each call; a name is involved only if it matches one of these
        // six exactly, and null matches none.
        List<String> involvedSections = Arrays.asList("RECENT_SUBSCRIBER", "ACTIVE_USER", "TOPIC_TALENT", "PERIODIC_CONTRIBUTOR", "TOPIC_ADMIN", "TOPIC_CREATOR");
        return involvedSections.contains(sectionName);
    }

    @Override
    public int describeContents() {
        return ContentsDescriber.describeContents(this);
    }

    @Override
    public String stableId() {
        return StableIdUtils.extractStableId(this);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the name, then the view type, after the parent's fields; Section(Parcel) reads
        // them back in that order.
        super.writeToParcel(dest, flags);
        dest.writeString(this.sectionName);
        dest.writeString(this.sectionViewType);
    }

    public Section() {
    }

    protected Section(Parcel in) {
        // The parent's fields are read first so that the two strings are read from the correct
        // position.
        super(in);
        this.sectionName = in.readString();
        this.sectionViewType = in.readString();
    }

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
}
