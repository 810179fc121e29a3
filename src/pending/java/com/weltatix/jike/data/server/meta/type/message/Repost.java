/*
 * Models a repost of another UgcMessage, keeping the target's type string, the target itself, an
 * optional reply-to comment and a repost flag. Parcel support writes these after the superclass
 * fields, and the protected constructor reads them back in the same order. Read id, read type,
 * dislike and stable-id lookups go to shared helpers that receive this instance.
 */
package com.weltatix.jike.data.server.meta.type.message;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.weltatix.jike.core.domain.ContentsDescriber;
import app.feed2.DislikeUtils;
import app.feed2.ReadInfoUtils;
import app.feed2.StableIdUtils;
@Keep
public class Repost extends UgcMessage {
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
    public String targetType;
    public UgcMessage target;
    public Comment replyToComment;

    public boolean repostable = true;

    public Repost() {
    }

    public boolean isTargetDeleted() {
        // A missing target counts as deleted, so callers need not check for null separately.
        return target == null || target.isDeleted();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.targetType);
        // writeParcelable records the concrete class name, so a subclass target such as
        // OriginalPost is rebuilt through its own CREATOR.
        dest.writeParcelable(this.target, flags);
        dest.writeParcelable(this.replyToComment, flags);
        // This must stay in step with the read order in the Parcel constructor below.
        dest.writeByte(this.repostable ? (byte) 1 : (byte) 0);
    }

    protected Repost(Parcel in) {
        super(in);
        this.targetType = in.readString();
        this.target = in.readParcelable(UgcMessage.class.getClassLoader());
        this.replyToComment = in.readParcelable(Comment.class.getClassLoader());
        this.repostable = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return ContentsDescriber.describeContents(this);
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
