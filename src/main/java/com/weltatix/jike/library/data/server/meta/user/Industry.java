/*
 * Parcelable tree node for an industry choice, where each node has an id, a name and nested
 * children of the same type. A node with no children counts as the last level. The children list
 * goes into and out of the Parcel recursively through Parcel's list methods.
 */
package com.weltatix.jike.library.data.server.meta.user;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.weltatix.jike.library.data.client.TrackableItem;

import java.util.ArrayList;
import java.util.List;

import app.feed2.StableIdUtils;

import app.paging.ParcelableHelper;

@Keep
@SuppressWarnings({"WeakerAccess", "SameParameterValue"})
public class Industry extends TrackableItem {
    public static final Parcelable.Creator<Industry> CREATOR = new Parcelable.Creator<Industry>() {
        @Override
        public Industry createFromParcel(Parcel in) {
            return new Industry(in);
        }

        @Override
        public Industry[] newArray(int size) {
            return new Industry[size];
        }
    };
    public int id;
    public String name;
    // Starts empty, so a node built in code is a leaf and the Parcel constructor can fill the list
    // in place.
    public List<Industry> children = new ArrayList<>();

    public boolean isLastLevel() {
        return children.isEmpty();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeList(children);
    }

    public Industry() {
    }

    // Reads id, name and children; readList needs Industry's class loader to rebuild the nested
    // nodes.
    private Industry(Parcel in) {
        id = in.readInt();
        name = in.readString();
        in.readList(children, Industry.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return ParcelableHelper.describeContents(this);
    }

    @Override
    public String stableId() {
        return StableIdUtils.extractStableId(this);
    }
}
