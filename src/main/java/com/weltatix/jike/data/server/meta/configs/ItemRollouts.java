/*
 * Parcelable holder for one optional WmpShare, which is itself a parcelable pair of id and path
 * strings. ItemRollouts writes the nested object with writeParcelable and reads it back with
 * readParcelable using WmpShare's class loader. In each class, the Parcel constructor must read
 * fields in the same order that its writeToParcel writes them.
 */
package com.weltatix.jike.data.server.meta.configs;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.weltatix.jike.core.domain.ContentsDescriber;
import app.paging.ParcelLike;
@Keep
public class ItemRollouts implements ParcelLike {
    public WmpShare wmpShare;

    public ItemRollouts() {
    }

    @Keep
    public static class WmpShare implements ParcelLike {

        public String id;
        public String path;

        public WmpShare() {
        }

        /**
         * Writes id and then path, and the Parcel constructor reads them in that order, so the two
         * must change together.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.id);
            dest.writeString(this.path);
        }

        protected WmpShare(Parcel in) {
            this.id = in.readString();
            this.path = in.readString();
        }

        @Override
        public int describeContents() {
            return ContentsDescriber.describe(this);
        }

        public static final Parcelable.Creator<WmpShare> CREATOR = new Parcelable.Creator<WmpShare>() {
            @Override
            public WmpShare createFromParcel(Parcel source) {
                return new WmpShare(source);
            }

            @Override
            public WmpShare[] newArray(int size) {
                return new WmpShare[size];
            }
        };
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable also accepts a null wmpShare, which reads back as null.
        dest.writeParcelable(this.wmpShare, flags);
    }

    protected ItemRollouts(Parcel in) {
        // The WmpShare class loader lets readParcelable find the nested CREATOR.
        this.wmpShare = in.readParcelable(WmpShare.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return ContentsDescriber.describe(this);
    }

    public static final Parcelable.Creator<ItemRollouts> CREATOR = new Parcelable.Creator<ItemRollouts>() {
        @Override
        public ItemRollouts createFromParcel(Parcel source) {
            return new ItemRollouts(source);
        }

        @Override
        public ItemRollouts[] newArray(int size) {
            return new ItemRollouts[size];
        }
    };
}
