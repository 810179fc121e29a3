package com.weltatix.jike.business.login.ui;

import android.os.Parcel;
import android.os.Parcelable;

import com.weltatix.jike.R;

import app.util.AppContext;

/**
 * How the phone binding page (BindPhoneActivity) shows itself, handed to it as its "loginUiParam" extra; written from
 * its callers. Its texts start as the ones the older login screen gave that page; setSource names where the page was
 * opened from, which the page reports as its track type.
 */
public class LoginPageBuilder implements Parcelable {
    public String title = AppContext.getApp().getString(R.string.bind_phone);
    public String subtitle = AppContext.getApp().getString(R.string.bind_phone_tip);
    public String actionText = AppContext.getApp().getString(R.string.ok);
    public boolean showBack = true;
    public boolean showSkip;
    public String trackType;

    public LoginPageBuilder() {
    }

    public LoginPageBuilder setSource(String source) {
        trackType = source;
        return this;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(title);
        out.writeString(subtitle);
        out.writeString(actionText);
        out.writeInt(showBack ? 1 : 0);
        out.writeInt(showSkip ? 1 : 0);
        out.writeString(trackType);
    }

    public static final Creator<LoginPageBuilder> CREATOR = new Creator<LoginPageBuilder>() {
        @Override
        public LoginPageBuilder createFromParcel(Parcel in) {
            LoginPageBuilder builder = new LoginPageBuilder();
            builder.title = in.readString();
            builder.subtitle = in.readString();
            builder.actionText = in.readString();
            builder.showBack = in.readInt() != 0;
            builder.showSkip = in.readInt() != 0;
            builder.trackType = in.readString();
            return builder;
        }

        @Override
        public LoginPageBuilder[] newArray(int size) {
            return new LoginPageBuilder[size];
        }
    };
}
