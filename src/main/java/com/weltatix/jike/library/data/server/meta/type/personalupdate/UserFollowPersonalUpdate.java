/*
 * Extends a personal update with the users who were followed, as usernames and as User objects,
 * and is itself the parent of RespectPersonalUpdate. Page context reaches the acting users through
 * the parent, then each target user. Parcel data is the base record followed by targetUsernames
 * and targetUsers.
 */
package com.weltatix.jike.library.data.server.meta.type.personalupdate;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.weltatix.jike.library.data.server.meta.user.User;

import java.util.ArrayList;
import java.util.List;

import app.feed2.StableIdUtils;

import app.paging.ParcelableHelper;

@Keep
public class UserFollowPersonalUpdate extends PersonalUpdate {
    public List<String> targetUsernames = new ArrayList<>();
    public List<User> targetUsers = new ArrayList<>();

    @Override
    public void setPageNameValue(int pageName, int pageNamePosition) {
        super.setPageNameValue(pageName, pageNamePosition);
        for (User user : targetUsers) {
            user.setPageNameValue(pageName, pageNamePosition);
        }
    }

    @Override
    public void setPageRefValue(String pageRefId, String pageRefType) {
        super.setPageRefValue(pageRefId, pageRefType);
        for (User user : targetUsers) {
            user.setPageRefValue(pageRefId, pageRefType);
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Written after all PersonalUpdate fields; the protected constructor reads them at the
        // same position, so reordering either side corrupts every later value.
        dest.writeStringList(this.targetUsernames);
        dest.writeList(this.targetUsers);
    }

    public UserFollowPersonalUpdate() {
    }

    protected UserFollowPersonalUpdate(Parcel in) {
        super(in);
        this.targetUsernames = in.createStringArrayList();
        // readList adds to the existing targetUsers list, so it relies on the field initializer
        // having run; targetUsernames is replaced outright and is null if null was written.
        in.readList(this.targetUsers, User.class.getClassLoader());
    }

    public static final Parcelable.Creator<UserFollowPersonalUpdate> CREATOR = new Parcelable.Creator<UserFollowPersonalUpdate>() {
        @Override
        public UserFollowPersonalUpdate createFromParcel(Parcel source) {
            return new UserFollowPersonalUpdate(source);
        }

        @Override
        public UserFollowPersonalUpdate[] newArray(int size) {
            return new UserFollowPersonalUpdate[size];
        }
    };

    @Override
    public int describeContents() {
        return ParcelableHelper.describeContents(this);
    }

    @Override
    public String stableId() {
        return StableIdUtils.extractStableId(this);
    }
}
