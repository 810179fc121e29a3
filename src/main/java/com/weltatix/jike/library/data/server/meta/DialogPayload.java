/*
 * Holds the content of a server-driven dialog: a picture, title, description, confirm and cancel
 * buttons, and whether to show a close control. Gson accepts either name listed in each
 * SerializedName, so "content" fills description, "button" fills confirmButton and "closeButton"
 * fills cancelButton. Parceling writes the fields in declaration order, with the nested
 * ButtonAction objects written as parcelables.
 */
package com.weltatix.jike.library.data.server.meta;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import app.paging.ParcelLike;
import app.paging.ParcelableHelper;

@Keep
public class DialogPayload implements ParcelLike {
    public Picture picture;
    public String title;
    @SerializedName(alternate = "content", value = "description")
    public String description;
    @SerializedName(alternate = "button", value = "confirmButton")
    public ButtonAction confirmButton; // has link and text
    @SerializedName(alternate = "closeButton", value = "cancelButton")
    public ButtonAction cancelButton;
    /**
     * Can be null in JSON; it stays null until a Parcel round trip turns it into a Boolean.
     */
    public Boolean showClose; // 是否显示关闭按钮

    public DialogPayload() {
    }

    protected DialogPayload(Parcel in) {
        // The read order must match writeToParcel exactly: picture, title, description, confirm,
        // cancel, then showClose.
        this.picture = in.readParcelable(Picture.class.getClassLoader());
        this.title = in.readString();
        this.description = in.readString();
        this.confirmButton = in.readParcelable(ButtonAction.class.getClassLoader());
        this.cancelButton = in.readParcelable(ButtonAction.class.getClassLoader());
        // A byte of 0 reads back as false, so a null showClose returns as false after a round
        // trip.
        this.showClose = in.readByte() != 0;
    }

    public static final Parcelable.Creator<DialogPayload> CREATOR = new Parcelable.Creator<DialogPayload>() {
        @Override
        public DialogPayload createFromParcel(Parcel in) {
            return new DialogPayload(in);
        }

        @Override
        public DialogPayload[] newArray(int size) {
            return new DialogPayload[size];
        }
    };

    @Override
    public int describeContents() {
        return ParcelableHelper.describeContents(this);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.picture, flags);
        dest.writeString(this.title);
        dest.writeString(this.description);
        dest.writeParcelable(this.confirmButton, flags);
        dest.writeParcelable(this.cancelButton, flags);
        // Null and false both write 0; only TRUE writes 1.
        dest.writeByte((byte) (Boolean.TRUE.equals(this.showClose) ? 1 : 0));
    }

    @Keep
    public static class ButtonAction implements ParcelLike {
        public String text;
        public String linkUrl;

        public ButtonAction() {
        }

        protected ButtonAction(Parcel in) {
            this.text = in.readString();
            this.linkUrl = in.readString();
        }

        public static final Parcelable.Creator<ButtonAction> CREATOR = new Parcelable.Creator<ButtonAction>() {
            @Override
            public ButtonAction createFromParcel(Parcel in) {
                return new ButtonAction(in);
            }

            @Override
            public ButtonAction[] newArray(int size) {
                return new ButtonAction[size];
            }
        };

        @Override
        public int describeContents() {
            return ParcelableHelper.describeContents(this);
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.text);
            dest.writeString(this.linkUrl);
        }
    }
}
