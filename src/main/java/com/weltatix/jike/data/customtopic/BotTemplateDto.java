/*
 * Describes a bot template. It holds the input and filter components shown to the user, a minimum
 * app version, and a lock state with a reason. The fields travel through a Parcel in one fixed
 * order. The Parcel constructor must read exactly the sequence that writeToParcel writes, so
 * adding or reordering a field means changing both methods together.
 */
package com.weltatix.jike.data.customtopic;

import android.os.Parcel;
import android.os.Parcelable;

import com.weltatix.jike.core.util.StringUtils;
import com.weltatix.jike.data.base.BaseDto;
import com.weltatix.jike.data.message.PictureUrlsDto;

import java.util.ArrayList;
import java.util.List;

public class BotTemplateDto extends BaseDto implements Parcelable {

    public String id;

    public String name;
    public String desc;

    public List<InputComponentDto> inputs = new ArrayList<>();
    public String inputTitle;
    public String inputDesc;

    public List<InputComponentDto> filters = new ArrayList<>();
    public String filterTitle;
    public String filterDesc;

    public String supportAndroidAppVersion;

    public PictureUrlsDto pic;

    public boolean search;

    public boolean isLocked;

    public String lockedReason;

    /**
     * Being transient, this field is skipped by Gson and is never written to the Parcel, so it
     * comes back as false after either round trip.
     */
    public transient boolean showShadow;

    public BotTemplateDto() {
    }

    /**
     * Reads fields in the same order writeToParcel writes them. Any mismatch would shift every
     * later value.
     */
    protected BotTemplateDto(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.desc = in.readString();
        this.inputTitle = in.readString();
        this.inputDesc = in.readString();
        // A list written as null comes back as null, not as the empty default.
        this.inputs = in.createTypedArrayList(InputComponentDto.CREATOR);
        this.filterTitle = in.readString();
        this.filterDesc = in.readString();
        this.filters = in.createTypedArrayList(InputComponentDto.CREATOR);
        this.supportAndroidAppVersion = in.readString();
        // The class loader lets Android find PictureUrlsDto. A null pic round-trips as null.
        this.pic = in.readParcelable(PictureUrlsDto.class.getClassLoader());
        this.search = in.readByte() != 0;
        this.isLocked = in.readByte() != 0;
        this.lockedReason = in.readString();
    }

    public static final Creator<BotTemplateDto> CREATOR = new Creator<BotTemplateDto>() {
        @Override
        public BotTemplateDto createFromParcel(Parcel source) {
            return new BotTemplateDto(source);
        }

        @Override
        public BotTemplateDto[] newArray(int size) {
            return new BotTemplateDto[size];
        }
    };

    @Override
    public String jid() {
        return id;
    }

    /**
     * Parses both version strings and compares them. compareTo gives zero for equal values, so an
     * exact version match counts as supported.
     */
    public boolean isSupported(String versionName) {
        // 当前版本不低于 supportAndroidAppVersion 时才支持
        int ret = StringUtils.parseVersion(versionName).compareTo(StringUtils.parseVersion(supportAndroidAppVersion));
        return ret >= 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.desc);
        dest.writeString(this.inputTitle);
        dest.writeString(this.inputDesc);
        // Each component parcels its own fields, including its BotObjectDto-wrapped default value.
        dest.writeTypedList(this.inputs);
        dest.writeString(this.filterTitle);
        dest.writeString(this.filterDesc);
        dest.writeTypedList(this.filters);
        dest.writeString(this.supportAndroidAppVersion);
        dest.writeParcelable(this.pic, flags);
        dest.writeByte(this.search ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isLocked ? (byte) 1 : (byte) 0);
        dest.writeString(this.lockedReason);
    }
}
