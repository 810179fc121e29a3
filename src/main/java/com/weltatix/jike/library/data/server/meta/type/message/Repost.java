/*
 * Represents a repost that points to a target message, possibly as a reply to a comment, along
 * with its raw text. isTargetDeleted treats a missing target the same as a deleted one. updateSelf
 * relies on the parent's update and additionally copies rawContent from another Repost, leaving
 * the target and the other repost fields as they were. The parcel layout appends these fields
 * after the parent's, in one fixed order shared by writeToParcel and the Parcel constructor.
 */
package com.weltatix.jike.library.data.server.meta.type.message;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import app.feed2.DislikeUtils;
import app.feed2.ReadInfoUtils;
import app.feed2.StableIdUtils;

import app.paging.ParcelableHelper;

@Keep
public class Repost extends UgcMessage {
    public String targetType;
    public UgcMessage target;
    public boolean repostable = true;
    public Comment replyToComment;
    public String rawContent;

    public Repost() {
        super();
    }

    public boolean isTargetDeleted() {
        // A null target counts as deleted, so a single call covers both cases.
        return target == null || target.isDeleted();
    }

    @Override
    public boolean updateSelf(Object o) {
        final boolean updated = super.updateSelf(o);
        if (updated && o instanceof Repost) {
            final Repost repost = (Repost) o;
            this.rawContent = repost.rawContent;
        }
        return updated;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.targetType);
        dest.writeParcelable(this.target, flags);
        dest.writeParcelable(this.replyToComment, flags);
        dest.writeByte(this.repostable ? (byte) 1 : (byte) 0);
        dest.writeString(this.rawContent);
    }

    protected Repost(Parcel in) {
        super(in);
        this.targetType = in.readString();
        // Passes UgcMessage's class loader; writeParcelable stored the concrete class name, so a
        // subclass instance is restored.
        this.target = in.readParcelable(UgcMessage.class.getClassLoader());
        this.replyToComment = in.readParcelable(Comment.class.getClassLoader());
        this.repostable = in.readByte() != 0;
        this.rawContent = in.readString();
    }

    public static final Parcelable.Creator<Repost> CREATOR = new Parcelable.Creator<Repost>() {
        @Override
        public Repost createFromParcel(Parcel source) {
            return new Repost(source);
        }

        @Override
        public Repost[] newArray(int size) {
            return new Repost[size];
        }
    };

    @Override
    public int describeContents() {
        return ParcelableHelper.describeContents(this);
    }

    @Override
    public String getReadId() {
        return ReadInfoUtils.extractReadId(this);
    }

    @Override
    public String getReadType() {
        return ReadInfoUtils.extractReadType(this);
    }

    @Override
    public boolean hasDislikeReason() {
        return DislikeUtils.hasDislikeReasons(this);
    }

    @Override
    public String stableId() {
        return StableIdUtils.extractStableId(this);
    }
}
