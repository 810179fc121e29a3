/*
 * A UgcMessage subtype that declares no fields or state of its own. Each of its five overrides
 * passes this object to a shared helper: contents description, read id, read type, the
 * dislike-reason check and the stable id. Its results therefore come from those helpers and
 * UgcMessage.
 */
package com.weltatix.jike.data.server.meta.type.message;

import androidx.annotation.Keep;

import com.weltatix.jike.core.domain.ContentsDescriber;
import app.feed2.DislikeUtils;
import app.feed2.ReadInfoUtils;
import app.feed2.StableIdUtils;
@Keep
public class UnknownMessage extends UgcMessage {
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
