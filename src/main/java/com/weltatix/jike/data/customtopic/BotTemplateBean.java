/*
 * Describes a bot template: its titles, the input and filter components a user fills in, the
 * minimum Android app version, a picture and its lock state. It is parsed from JSON and can travel
 * through Android Parcels, with jid returning the template id. isSupported compares the running
 * app's version tag against supportAndroidAppVersion to decide whether this app can use the
 * template.
 */
package com.weltatix.jike.data.customtopic;

import android.os.Parcel;
import android.os.Parcelable;

import com.weltatix.jike.core.util.StringUtils;
import com.weltatix.jike.data.JsonType;
import com.weltatix.jike.data.base.JBean;
import com.weltatix.jike.data.message.PictureUrlsBean;

import java.util.ArrayList;
import java.util.List;

@JsonType
public class BotTemplateBean extends JBean implements Parcelable {

    public String name;
    public String id;
    public String desc;
    public String inputTitle;
    public String inputDesc;
    /**
     * Parameter fields shown under inputTitle; each component parcels itself through
     * InputComponentBean.
     */
    public List<InputComponentBean> inputs = new ArrayList<>();
    public String filterTitle;
    public String filterDesc;
    /**
     * Filter fields shown under filterTitle, parceled the same way as inputs.
     */
    public List<InputComponentBean> filters = new ArrayList<>();
    public String supportAndroidAppVersion;
    public PictureUrlsBean pic;
    public boolean search;
    public boolean isLocked;
    public String lockedReason;


    /**
     * This field is neither written to nor read from the Parcel, so it is false after unparceling.
     */
    public boolean showShadow;

    public static final Parcelable.Creator<BotTemplateBean> CREATOR = new Parcelable.Creator<BotTemplateBean>() {
        @Override
        public BotTemplateBean createFromParcel(Parcel source) {
            return new BotTemplateBean(source);
        }

        @Override
        public BotTemplateBean[] newArray(int size) {
            return new BotTemplateBean[size];
        }
    };

    public BotTemplateBean() {
    }

    /**
     * Must read in the order writeToParcel writes, where id comes before name, unlike the field
     * declarations. The two flags are read as one byte each, and any non-zero byte counts as true.
     */
    protected BotTemplateBean(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.desc = in.readString();
        this.inputTitle = in.readString();
        this.inputDesc = in.readString();
        this.inputs = in.createTypedArrayList(InputComponentBean.CREATOR);
        this.filterTitle = in.readString();
        this.filterDesc = in.readString();
        this.filters = in.createTypedArrayList(InputComponentBean.CREATOR);
        this.supportAndroidAppVersion = in.readString();
        this.pic = in.readParcelable(PictureUrlsBean.class.getClassLoader());
        this.search = in.readByte() != 0;
        this.isLocked = in.readByte() != 0;
        this.lockedReason = in.readString();
    }

    @Override
    public String jid() {
        return id;
    }

    /**
     * Returns true when the parsed appTag is at least the parsed supportAndroidAppVersion, using
     * the ordering of StringUtils.parseVersion; equal versions count as supported.
     */
    public boolean isSupported(String appTag) {
        return StringUtils.parseVersion(appTag).compareTo(StringUtils.parseVersion(supportAndroidAppVersion)) >= 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * This order is the contract the Parcel constructor reads back, so a new field must go at the
     * same position in both.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.desc);
        dest.writeString(this.inputTitle);
        dest.writeString(this.inputDesc);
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
