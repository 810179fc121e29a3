/*
 * Carries a dialog's content (a picture, a title, a description and up to two buttons), which Gson
 * fills from JSON through the SerializedName keys and Android passes between components as a
 * Parcelable. writeToParcel and the protected Parcel constructor form a matched pair, and CREATOR
 * calls that constructor. ButtonAction nests inside with the same pattern, so each button is
 * written as its own parcelable within the dialog's parcel.
 */
package com.weltatix.jike.data.server.meta;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.weltatix.jike.core.domain.ContentsDescriber;
import app.paging.ParcelLike;
/**
 * 弹窗实体
 */
@Keep
public class DialogPayload implements ParcelLike {
    public Picture picture;
    public String title;
    /**
     * Gson also accepts alternate keys: "content" fills description, "button" fills confirmButton
     * and "closeButton" fills cancelButton. Output always uses the value names.
     */
    @SerializedName(alternate = {"content"}, value = "description")
    public String description;
    /**
     * 确认按钮
     */
    @SerializedName(alternate = {"button"}, value = "confirmButton")
    public ButtonAction confirmButton;
    /**
     * 取消按钮
     */
    @SerializedName(alternate = {"closeButton"}, value = "cancelButton")
    public ButtonAction cancelButton;

    /**
     * Gson can build instances through this empty constructor before it fills the fields from
     * JSON.
     */
    public DialogPayload() {
    }

    /**
     * The write order (picture, title, description, confirm, cancel) must match the Parcel
     * constructor. A null picture or button round-trips as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.picture, flags);
        dest.writeString(this.title);
        dest.writeString(this.description);
        dest.writeParcelable(this.confirmButton, flags);
        dest.writeParcelable(this.cancelButton, flags);
    }

    protected DialogPayload(Parcel in) {
        // Each nested parcelable is read with its own class's loader, so Picture and ButtonAction
        // resolve when the parcel is unmarshalled.
        this.picture = in.readParcelable(Picture.class.getClassLoader());
        this.title = in.readString();
        this.description = in.readString();
        this.confirmButton = in.readParcelable(ButtonAction.class.getClassLoader());
        this.cancelButton = in.readParcelable(ButtonAction.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return ContentsDescriber.describeContents(this);
    }

    /**
     * Android finds this static field by name to rebuild instances. newArray only allocates,
     * leaving every slot null.
     */
    public static final Parcelable.Creator<DialogPayload> CREATOR = new Parcelable.Creator<DialogPayload>() {
        @Override
        public DialogPayload createFromParcel(Parcel source) {
            return new DialogPayload(source);
        }

        @Override
        public DialogPayload[] newArray(int size) {
            return new DialogPayload[size];
        }
    };

    /**
     * Holds the text and link of one dialog button, parceled as text and then linkUrl.
     */
    @Keep
    public static class ButtonAction implements ParcelLike {
        /**
         * Either field may be null, because writeString and readString carry a null through
         * unchanged.
         */
        public String text;
        public String linkUrl;

        public ButtonAction() {
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.text);
            dest.writeString(this.linkUrl);
        }

        /**
         * Reads text and then linkUrl, the order writeToParcel uses. Swapping either side would
         * put the link into text.
         */
        protected ButtonAction(Parcel in) {
            this.text = in.readString();
            this.linkUrl = in.readString();
        }

        @Override
        public int describeContents() {
            return ContentsDescriber.describeContents(this);
        }

        public static final Parcelable.Creator<ButtonAction> CREATOR = new Parcelable.Creator<ButtonAction>() {
            @Override
            public ButtonAction createFromParcel(Parcel source) {
                return new ButtonAction(source);
            }

            @Override
            public ButtonAction[] newArray(int size) {
                return new ButtonAction[size];
            }
        };
    }
}
