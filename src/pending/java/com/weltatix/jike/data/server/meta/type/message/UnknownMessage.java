package com.weltatix.jike.data.server.meta.type.message;

import androidx.annotation.Keep;

import com.weltatix.jike.core.domain.ContentsDescriber;
import com.weltatix.jike.data.base.interfaces.DislikeHelper;
import com.weltatix.jike.data.base.interfaces.ReadIdentity;
import com.weltatix.jike.data.base.interfaces.StableIdHelper;

@Keep
public class UnknownMessage extends UgcMessage {
    @Override
    public int describeContents() {
        return ContentsDescriber.describeContents(this);
    }

    @Override
    public String getReadId() {
        return ReadIdentity.readId(this);
    }

    @Override
    public String getReadType() {
        return ReadIdentity.readType(this);
    }

    @Override
    public boolean hasDislikeReason() {
        return DislikeHelper.hasDislikeReason(this);
    }

    @Override
    public String stableId() {
        return StableIdHelper.stableId(this);
    }

}
