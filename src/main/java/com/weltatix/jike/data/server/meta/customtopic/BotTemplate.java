/*
 * Describes a bot template with its input and filter components and carries it across Android
 * parcels. writeToParcel and the Parcel constructor handle the same fields in the same order, so a
 * field added to one must be added to the other at the same position. isSupported checks a client
 * version against supportAndroidAppVersion by parsing both with MessageExtParser and comparing the
 * results.
 */
package com.weltatix.jike.data.server.meta.customtopic;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.weltatix.jike.core.util.MessageExtParser;
import com.weltatix.jike.data.customtopic.InputComponent;
import com.weltatix.jike.library.data.client.TrackableItem;
import com.weltatix.jike.library.data.server.meta.Picture;

import java.util.ArrayList;
import java.util.List;

@Keep
public class BotTemplate extends TrackableItem {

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
    public String inputTitle;
    public String inputDesc;
    /**
     * Field initializers run before the Parcel constructor body, so readList there appends into
     * this empty list rather than a null one; the same holds for filters.
     */
    public List<InputComponent> inputs = new ArrayList<>();
    public String filterTitle;
    public String filterDesc;
    public List<InputComponent> filters = new ArrayList<>();
    public String supportAndroidAppVersion;
    public Picture pic;
    public boolean search;
    public boolean isLocked;
    public String lockedReason;

    /**
     * Neither written to nor read from the parcel, so it is false again after a round trip.
     */
    public transient boolean showShadow;

    public BotTemplate() {
    }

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
        // Each boolean travels as one byte, 1 for true and 0 for false, matching writeToParcel.
        search = in.readByte() != 0;
        isLocked = in.readByte() != 0;
        lockedReason = in.readString();
    }

    /**
     * True when the parsed client version compares equal to or above the parsed
     * supportAndroidAppVersion, so an exactly equal version counts as supported.
     */
    public boolean isSupported(String clientVersion) {
        return MessageExtParser.parseVersion(clientVersion).compareTo(MessageExtParser.parseVersion(supportAndroidAppVersion)) >= 0;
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
        dest.writeByte((byte) (search ? 1 : 0));
        dest.writeByte((byte) (isLocked ? 1 : 0));
        dest.writeString(lockedReason);
    }

}
