/*
 * Represents one topic category entry, with a factory for the built-in hot category identified by
 * its alias. The parcel code writes and reads isActive, alias, name and id in the same order.
 * clicked is not parcelled, so it is false after a record is rebuilt.
 */
package com.weltatix.jike.data.server.meta.dynamicconfig;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Keep;

import com.weltatix.jike.data.client.ClientData;

@Keep
public class DcTopicCategoryRank extends ClientData {

    /**
     * isHot compares alias against this value only, so name and id play no part.
     */
    private final static String HOT = "hot";

    public String alias;
    public String name;

    public String id;

    /**
     * Transient and left out of the parcel, so it holds only in-memory state.
     */
    public transient boolean clicked;

    public boolean isActive;

    /**
     * The hot entry gets id 0 and starts both active and clicked.
     */
    public static DcTopicCategoryRank createHotCategory() {
        DcTopicCategoryRank rank = new DcTopicCategoryRank();
        rank.isActive = true;
        rank.alias = HOT;
        rank.name = "热门";
        rank.id = "0";
        rank.clicked = true;
        return rank;
    }

    public boolean isHot() {
        return HOT.equals(alias);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The writes must stay in the same order as the reads in the Parcel constructor. isActive
        // is stored as a byte, 1 for true and 0 for false.
        dest.writeByte(this.isActive ? (byte) 1 : (byte) 0);
        dest.writeString(this.alias);
        dest.writeString(this.name);
        dest.writeString(this.id);
    }

    public DcTopicCategoryRank() {
    }

    protected DcTopicCategoryRank(Parcel in) {
        // Any nonzero byte reads back as true.
        this.isActive = in.readByte() != 0;
        this.alias = in.readString();
        this.name = in.readString();
        this.id = in.readString();
    }

    /**
     * The Parcelable framework uses this creator to rebuild instances and arrays from a Parcel.
     */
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
