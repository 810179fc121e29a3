/*
 * Describes a bot template: name, description, lists of input and filter components with their
 * titles, a picture, a lock state and the minimum Android app version. It is Parcelable through
 * CREATOR, the Parcel constructor and writeToParcel, which must read and write fields in the same
 * order. showShadow is never written to the parcel.
 */
package com.weltatix.jike.data.neo.server.meta.customtopic;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Keep;

import com.weltatix.jike.core.util.StringUtils;
import com.weltatix.jike.data.customtopic.InputComponent;
import com.weltatix.jike.data.neo.client.ClientData;
import com.weltatix.jike.data.neo.server.meta.Picture;

import java.util.ArrayList;
import java.util.List;

@Keep
public class BotTemplate extends ClientData {

    public static final Parcelable.Creator<BotTemplate> CREATOR = new Parcelable.Creator<BotTemplate>() {
        @Override
        public BotTemplate createFromParcel(Parcel in) {
            return new BotTemplate(in);
        }

        @Override
        public BotTemplate[] newArray(int size) {
            return new BotTemplate[size];
        }
    };
    public String id;
    public String name;
    public String desc;
    /**
     * Starts empty so the Parcel constructor can readList into it; readList appends to the list it
     * is given.
     */
    public List<InputComponent> inputs = new ArrayList<>();
    public String inputTitle;
    public String inputDesc;
    public List<InputComponent> filters = new ArrayList<>();
    public String filterTitle;
    public String filterDesc;
    public String supportAndroidAppVersion;
    public Picture pic;
    public boolean search;
    public boolean isLocked;
    public String lockedReason;

    /**
     * Transient keeps it out of Java serialization, and the parcel methods skip it, so a restored
     * template has it false.
     */
    transient public boolean showShadow;

    public BotTemplate() {
    }

    /**
     * Reads in exactly the order writeToParcel writes, with inputTitle and inputDesc before the
     * inputs list; moving any step shifts every later field.
     */
    protected BotTemplate(Parcel in) {
        id = in.readString();
        name = in.readString();
        desc = in.readString();
        inputTitle = in.readString();
        inputDesc = in.readString();
        in.readList(inputs, InputComponent.class.getClassLoader());
        filterTitle = in.readString();
        filterDesc = in.readString();
        in.readList(filters, InputComponent.class.getClassLoader());
        supportAndroidAppVersion = in.readString();
        pic = in.readParcelable(Picture.class.getClassLoader());
        search = in.readByte() != 0;
        isLocked = in.readByte() != 0;
        lockedReason = in.readString();
    }

    public boolean isSupported(String appVersion) {
        // Supported when appVersion parses equal to or newer than supportAndroidAppVersion, in the
        // ordering of StringUtils.parseVersion.
        return StringUtils.parseVersion(appVersion).compareTo(StringUtils.parseVersion(supportAndroidAppVersion)) >= 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(desc);
        dest.writeString(inputTitle);
        dest.writeString(inputDesc);
        dest.writeList(inputs);
        dest.writeString(filterTitle);
        dest.writeString(filterDesc);
        dest.writeList(filters);
        dest.writeString(supportAndroidAppVersion);
        dest.writeParcelable(pic, flags);
        // Each boolean goes as one byte, 1 or 0, and is read back as true when nonzero.
        dest.writeByte((byte) (search ? 1 : 0));
        dest.writeByte((byte) (isLocked ? 1 : 0));
        dest.writeString(lockedReason);
    }

}
