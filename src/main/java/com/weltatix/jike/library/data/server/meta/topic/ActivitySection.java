/*
 * Describes an activity banner in a topic: a link, title, label, a list of developer users and a
 * stored height. Identity rests on url alone. equals and hashCode both key on it, so sets and list
 * lookups treat sections with the same url as one item. The height is kept raw and converted when
 * read through getHeight.
 */
package com.weltatix.jike.library.data.server.meta.topic;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.Keep;

import com.weltatix.jike.library.data.server.meta.user.User;

import java.util.ArrayList;
import java.util.List;

import app.util.NullSafe;

import app.paging.ParcelLike;

import app.theme.DimensionsKt;

import app.util.AppContext;

import app.paging.ParcelableHelper;

@Keep
public final class ActivitySection implements ParcelLike {
    public String id;
    /**
     * Raw value as received; only getHeight converts it, while isValid and parceling use it
     * unconverted.
     */
    protected int height;
    public String url;
    public String title;
    public String label;
    public String labelUrl;
    public List<User> developers = new ArrayList<>();

    public ActivitySection() {
    }

    /**
     * Passes the stored height through dipToPx with the application context on every call. The
     * result is not cached.
     */
    public int getHeight() {
        return DimensionsKt.dipToPx(AppContext.getApp(), height);
    }

    /**
     * Compares url only, so two sections with different ids but the same url are equal, and two
     * with null urls are also equal because TextUtils.equals treats null and null as equal.
     */
    @Override
    public boolean equals(Object obj) {
        return obj instanceof ActivitySection && TextUtils.equals(((ActivitySection) obj).url, this.url);
    }

    @Override
    public int hashCode() {
        // A null url hashes as the empty string, so the two null-url sections that equals accepts
        // also share a hash code.
        return NullSafe.stringOrEmpty(this.url).hashCode();
    }

    public boolean isValid() {
        // A height of zero or below marks the section invalid.
        return this.height > 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeInt(this.height);
        dest.writeString(this.url);
        dest.writeString(this.title);
        dest.writeString(this.label);
        dest.writeString(this.labelUrl);
        dest.writeList(this.developers);
    }

    @Override
    public int describeContents() {
        return ParcelableHelper.describeContents(this);
    }

    protected ActivitySection(Parcel in) {
        this.id = in.readString();
        this.height = in.readInt();
        this.url = in.readString();
        this.title = in.readString();
        this.label = in.readString();
        this.labelUrl = in.readString();
        // readList appends into the list created by the field initializer, which has already run
        // by this point. The list therefore holds exactly the parceled developers.
        in.readList(this.developers, User.class.getClassLoader());
    }

    public static final Parcelable.Creator<ActivitySection> CREATOR = new Parcelable.Creator<ActivitySection>() {
        @Override
        public ActivitySection createFromParcel(Parcel source) {
            return new ActivitySection(source);
        }

        @Override
        public ActivitySection[] newArray(int size) {
            return new ActivitySection[size];
        }
    };
}
