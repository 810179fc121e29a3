/*
 * Base for server feed items: it holds the type strings that pick a cell view, a share link and a
 * local-only tag, and adds them to the parcel that TrackableItem writes. presentingType() chooses
 * the view key by falling back from presentingType to viewType, and isTypeUnknown() checks type()
 * against "UNKNOWN". A subclass that adds fields writes them after calling super.writeToParcel and
 * reads them after super(in), in the same order.
 */
package com.weltatix.jike.library.data.server.meta.type;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.Keep;

import com.weltatix.jike.library.data.client.TrackableItem;

import app.feed2.PresentingItem;
import app.feed2.StableIdUtils;

import app.paging.ParcelableHelper;

@Keep
public class TypeNeo extends TrackableItem implements PresentingItem {

    /**
     * cell view 的类型标记，presentingType 为空时使用
     */
    protected String viewType;

    protected String type = "";
    protected String presentingType = "";
    public String addPresentingType = "";

    public String shareLink = null; // 分享动态时存储的 本动态的网页链接

    /**
     * What a list row left on its item for later (the user it inserted after a card, a handled
     * card). Never sent, saved or parcelled.
     */
    public transient Object extraTag = null;

    public TypeNeo() {
        viewType = "";
    }

    public boolean isTypeUnknown() {
        // Goes through type(), so a subclass that overrides type() changes this check too.
        return "UNKNOWN".equals(type());
    }

    public String addPresentingType() {
        return addPresentingType;
    }

    @Override
    public String presentingType() {
        // The empty string is returned only when both keys are null; with presentingType "" or
        // null and viewType "card", the result is "card".
        if (presentingType == null && viewType == null) {
            return "";
        }

        return TextUtils.isEmpty(presentingType) ? viewType : presentingType;
    }

    @Override
    public String type() {
        return type;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // The order here must match the Parcel constructor, after the superclass fields: type,
        // presentingType, viewType, addPresentingType, shareLink.
        dest.writeString(this.type);
        dest.writeString(this.presentingType);
        dest.writeString(this.viewType);
        dest.writeString(this.addPresentingType);
        dest.writeString(this.shareLink);
    }

    protected TypeNeo(Parcel in) {
        super(in);
        this.type = in.readString();
        this.presentingType = in.readString();
        this.viewType = in.readString();
        this.addPresentingType = in.readString();
        this.shareLink = in.readString();
    }

    /**
     * Builds a plain TypeNeo from the parcel; Comment declares its own creator to read the fields
     * it adds.
     */
    public static final Parcelable.Creator<TypeNeo> CREATOR = new Parcelable.Creator<TypeNeo>() {
        @Override
        public TypeNeo createFromParcel(Parcel source) {
            return new TypeNeo(source);
        }

        @Override
        public TypeNeo[] newArray(int size) {
            return new TypeNeo[size];
        }
    };

    @Override
    public String stableId() {
        return StableIdUtils.extractStableId(this);
    }

    @Override
    public int describeContents() {
        return ParcelableHelper.describeContents(this);
    }
}
