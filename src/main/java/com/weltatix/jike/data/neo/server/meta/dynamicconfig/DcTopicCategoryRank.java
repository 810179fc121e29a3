/*
 * Describes one topic ranking category and can be passed between Android components as a
 * Parcelable. createHotCategory builds the hot category locally, and isHot recognises it by its
 * alias alone. writeToParcel and the protected Parcel constructor must write and read the same
 * four fields in the same order. clicked is transient and is not parcelled, so a category rebuilt
 * from a Parcel always has clicked false.
 */
package com.weltatix.jike.data.neo.server.meta.dynamicconfig;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Keep;

import com.weltatix.jike.data.neo.client.ClientData;

@Keep
public class DcTopicCategoryRank extends ClientData {

    private static final String HOT = "hot";

    public static DcTopicCategoryRank createHotCategory() {
        DcTopicCategoryRank dcTopicCategoryRank = new DcTopicCategoryRank();
        dcTopicCategoryRank.isActive = true;
        dcTopicCategoryRank.alias = HOT;
        dcTopicCategoryRank.name = "热门";
        // The hot category uses id "0", but isHot checks only the alias, so another category with
        // the alias "hot" would also count as hot.
        dcTopicCategoryRank.id = "0";
        dcTopicCategoryRank.clicked = true;
        return dcTopicCategoryRank;
    }

    public boolean isActive;
    public String alias;
    public String name;
    public String id;
    public transient boolean clicked;

    public boolean isHot() {
        return HOT.equals(alias);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The boolean is sent as one byte, 1 for true and 0 for false; the reader treats any
        // nonzero byte as true.
        dest.writeByte(this.isActive ? (byte) 1 : (byte) 0);
        dest.writeString(this.alias);
        dest.writeString(this.name);
        dest.writeString(this.id);
    }

    public DcTopicCategoryRank() {
    }

    protected DcTopicCategoryRank(Parcel in) {
        this.isActive = in.readByte() != 0;
        this.alias = in.readString();
        this.name = in.readString();
        this.id = in.readString();
    }

    public static final Parcelable.Creator<DcTopicCategoryRank> CREATOR = new Parcelable.Creator<DcTopicCategoryRank>() {
        @Override
        public DcTopicCategoryRank createFromParcel(Parcel source) {
            return new DcTopicCategoryRank(source);
        }

        @Override
        public DcTopicCategoryRank[] newArray(int size) {
            return new DcTopicCategoryRank[size];
        }
    };
}
