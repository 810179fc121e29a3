package com.weltatix.jike.data.server.meta.type.message;

import androidx.annotation.Keep;

import app.feed2.DislikeUtils;
import app.feed2.ReadInfoUtils;
import app.feed2.StableIdUtils;

import app.paging.ParcelableHelper;
import com.weltatix.jike.library.data.server.meta.type.message.UgcMessage;

/**
 * A message of type OFFICIAL_MESSAGE (the debug video screen opens one in the video message page). Adds no fields of
 * its own; read id, read type, dislike reasons and stable id are resolved by the shared utilities, as for UnknownMessage.
 */
@Keep
public class OfficialMessage extends UgcMessage {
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
