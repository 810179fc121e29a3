/*
 * Base record of a user's activity: an action name, its time and the acting users, given both as
 * usernames and as User objects. Page context set on it is passed to each user, and subclasses
 * extend that to their own nested lists. It writes itself to a Parcel field by field after the
 * parent's data. The protected constructor reads the fields back in the same order, and subclasses
 * chain to it before reading their extra fields.
 */
package com.weltatix.jike.library.data.server.meta.type.personalupdate;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.weltatix.jike.library.data.server.meta.type.TypeNeo;
import com.weltatix.jike.library.data.server.meta.user.User;

import java.util.ArrayList;
import java.util.List;

import app.feed2.StableIdUtils;

import app.util.Timestamp;

import app.paging.ParcelableHelper;

@Keep
public class PersonalUpdate extends TypeNeo {

    public String id;
    public String action;
    public Timestamp actionTime = Timestamp.unset();
    public List<String> usernames = new ArrayList<>();
    public List<User> users = new ArrayList<>();

    @Override
    public void setPageNameValue(int pageName, int pageNamePosition) {
        super.setPageNameValue(pageName, pageNamePosition);
        for (User user : users) {
            user.setPageNameValue(pageName, pageNamePosition);
        }
    }

    @Override
    public void setPageRefValue(String pageRefId, String pageRefType) {
        super.setPageRefValue(pageRefId, pageRefType);
        for (User user : users) {
            user.setPageRefValue(pageRefId, pageRefType);
        }
    }

    @Override
    public int describeContents() {
        return ParcelableHelper.describeContents(this);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in PersonalUpdate(Parcel) exactly, because
        // Parcel fields carry no names; adding a field on one side only shifts every later read.
        super.writeToParcel(dest, flags);
        dest.writeString(this.id);
        dest.writeString(this.action);
        dest.writeParcelable(this.actionTime, flags);
        dest.writeStringList(this.usernames);
        dest.writeList(this.users);
    }

    public PersonalUpdate() {
    }

    protected PersonalUpdate(Parcel in) {
        super(in);
        this.id = in.readString();
        this.action = in.readString();
        this.actionTime = in.readParcelable(Timestamp.class.getClassLoader());
        this.usernames = in.createStringArrayList();
        // readList appends into the list already created by the field initializer, while
        // createStringArrayList above replaces usernames and gives null if a null list was
        // written.
        in.readList(this.users, User.class.getClassLoader());
    }

    public static final Parcelable.Creator<PersonalUpdate> CREATOR = new Parcelable.Creator<PersonalUpdate>() {
        @Override
        public PersonalUpdate createFromParcel(Parcel source) {
            return new PersonalUpdate(source);
        }

        @Override
        public PersonalUpdate[] newArray(int size) {
            return new PersonalUpdate[size];
        }
    };

    @Override
    public String stableId() {
        return StableIdUtils.extractStableId(this);
    }
}
