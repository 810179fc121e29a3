/*
 * A personal update about following users, with target usernames and users plus acting usernames
 * and users, and is Parcelable. Its four lists follow the PersonalUpdate fields in the parcel. The
 * Parcel constructor reads back in that order, replacing the string lists and filling the user
 * lists created by the field initializers.
 */
package com.weltatix.jike.data.neo.server.meta.type.personalupdate;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Keep;

import com.weltatix.jike.data.neo.server.meta.User;

import java.util.ArrayList;
import java.util.List;

@Keep
public class UserFollowPersonalUpdate extends PersonalUpdate {
    public List<String> targetUsernames = new ArrayList<>();

    public List<User> targetUsers = new ArrayList<>();

    public List<String> usernames = new ArrayList<>();

    public List<User> users = new ArrayList<>();

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Targets come before the acting users; the constructor must read in this same order, or
        // the two pairs of lists get swapped.
        dest.writeStringList(this.targetUsernames);
        dest.writeList(this.targetUsers);
        dest.writeStringList(this.usernames);
        dest.writeList(this.users);
    }

    public UserFollowPersonalUpdate() {
    }

    protected UserFollowPersonalUpdate(Parcel in) {
        super(in);
        this.targetUsernames = in.createStringArrayList();
        // readList fills targetUsers, which already holds an empty ArrayList because field
        // initializers run after super(in) and before this line.
        in.readList(this.targetUsers, User.class.getClassLoader());
        this.usernames = in.createStringArrayList();
        // users is filled the same way; a null list written by writeList reads as nothing added,
        // so the list stays empty rather than null.
        in.readList(this.users, User.class.getClassLoader());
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
}
