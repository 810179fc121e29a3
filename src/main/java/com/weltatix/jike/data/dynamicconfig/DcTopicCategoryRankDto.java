/*
 * Topic category entry from dynamic config that can be passed between Android components as a
 * Parcelable. createHotCategory builds the built-in hot category with id "0" and the alias "hot",
 * and isHot recognises any instance by that alias. writeToParcel and the Parcel constructor write
 * and read the same four fields in the same order. clicked is never parcelled, so a copy rebuilt
 * from a Parcel always has clicked set to false.
 */
package com.weltatix.jike.data.dynamicconfig;

import android.os.Parcel;
import android.os.Parcelable;

import com.weltatix.jike.data.base.BaseDto;
public class DcTopicCategoryRankDto extends BaseDto implements Parcelable {

    private static final String HOT = "hot";

    public boolean isActive;
    /**
     * Transient and left out of the Parcel; in this code only createHotCategory sets it.
     */
    transient public boolean clicked;
    public String alias;
    public String name;
    public String id;

    @Override
    public String stableId() {
        return id;
    }

    public static DcTopicCategoryRankDto createHotCategory() {
        DcTopicCategoryRankDto category = new DcTopicCategoryRankDto();
        category.isActive = true;
        category.alias = HOT;
        category.name = "热门";
        category.id = "0";
        category.clicked = true;
        return category;
    }

    public boolean isHot() {
        // The constant is on the left side of equals, so a null alias returns false instead of
        // throwing.
        return HOT.equals(alias);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The field order here must match the Parcel constructor exactly; the boolean is written
        // as a single byte, 1 or 0.
        dest.writeByte(this.isActive ? (byte) 1 : (byte) 0);
        dest.writeString(this.alias);
        dest.writeString(this.name);
        dest.writeString(this.id);
    }

    public DcTopicCategoryRankDto() {
    }

    protected DcTopicCategoryRankDto(Parcel in) {
        this.isActive = in.readByte() != 0;
        this.alias = in.readString();
        this.name = in.readString();
        this.id = in.readString();
    }

    public static final Parcelable.Creator<DcTopicCategoryRankDto> CREATOR = new Parcelable.Creator<DcTopicCategoryRankDto>() {
        @Override
        public DcTopicCategoryRankDto createFromParcel(Parcel source) {
            return new DcTopicCategoryRankDto(source);
        }

        @Override
        public DcTopicCategoryRankDto[] newArray(int size) {
            return new DcTopicCategoryRankDto[size];
        }
    };
}
