/*
 * A server-described dislike menu with title, subtitle and a list of reasons, parcelable so it can
 * be passed between Android components.
 */
package com.weltatix.jike.data.server.meta;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.weltatix.jike.core.domain.ContentsDescriber;
import app.paging.ParcelLike;
import java.util.ArrayList;
import java.util.List;

/**
 * 不喜欢当前内容的弹出菜单
 */
@Keep
public class DislikeMenu implements ParcelLike {
    public String title;
    public String subtitle;
    /**
     * 原因列表
     */
    public List<DislikeReason> reasons = new ArrayList<>();

    public DislikeMenu() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeString(this.subtitle);
        // Reasons are written as a typed list and rebuilt through DislikeReason.CREATOR, so a null
        // list is written as a null marker and read back as null, not as an empty list.
        dest.writeTypedList(this.reasons);
    }

    /**
     * Fields are read back in write order: title, subtitle, then reasons.
     */
    protected DislikeMenu(Parcel in) {
        this.title = in.readString();
        this.subtitle = in.readString();
        this.reasons = in.createTypedArrayList(DislikeReason.CREATOR);
    }

    @Override
    public int describeContents() {
        return ContentsDescriber.describeContents(this);
    }

    public static final Parcelable.Creator<DislikeMenu> CREATOR = new Parcelable.Creator<DislikeMenu>() {
        @Override
        public DislikeMenu createFromParcel(Parcel source) {
            return new DislikeMenu(source);
        }

        @Override
        public DislikeMenu[] newArray(int size) {
            return new DislikeMenu[size];
        }
    };
}
