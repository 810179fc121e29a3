/*
 * Parcelable label shown on a profile, with text, a type code, a picture and a link. The type code
 * chooses a background color resource and marks talent tags as medal tags. The four strings go
 * through the Parcel in the same order both ways.
 */
package com.weltatix.jike.library.data.server.meta.user;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.weltatix.jike.library.data.R;

import app.paging.ParcelableHelper;
import app.paging.ParcelLike;

@Keep
@SuppressWarnings({"WeakerAccess", "unused"})
public class ProfileTag implements ParcelLike {
    private static final String TYPE_TALENT = "TOPIC_TALENT";
    public String text;
    public String type;
    public String picUrl;
    public String url;

    // Maps type to a color resource and falls back to white for any unlisted value. For example,
    // FEMALE_RELATIONSHIP_STATE gives solid_label_female, and an unknown code keeps
    // solid_label_white.
    public int backgroundColor() {
        int colorRes = R.color.solid_label_white;
        switch (type) {
            case "MALE_RELATIONSHIP_STATE":
                colorRes = R.color.solid_label_male;
                break;
            case "FEMALE_RELATIONSHIP_STATE":
                colorRes = R.color.solid_label_female;
                break;
            case TYPE_TALENT:
                colorRes = R.color.solid_label_contributor;
                break;
        }
        return colorRes;
    }

    // Compares from the constant side, so a null type returns false.
    public boolean isMedalTag() {
        return TYPE_TALENT.equals(type);
    }

    // The write order text, type, picUrl, url must match the private constructor.
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(text);
        dest.writeString(type);
        dest.writeString(picUrl);
        dest.writeString(url);
    }

    public ProfileTag() {
    }

    private ProfileTag(Parcel in) {
        text = in.readString();
        type = in.readString();
        picUrl = in.readString();
        url = in.readString();
    }

    public static final Parcelable.Creator<ProfileTag> CREATOR = new Parcelable.Creator<ProfileTag>() {
        @Override
        public ProfileTag createFromParcel(Parcel in) {
            return new ProfileTag(in);
        }

        @Override
        public ProfileTag[] newArray(int size) {
            return new ProfileTag[size];
        }
    };

    @Override
    public int describeContents() {
        return ParcelableHelper.describeContents(this);
    }
}
