package com.weltatix.jike.data.server.meta.type.notification;

import androidx.annotation.Keep;

import com.weltatix.jike.core.domain.ContentsDescriber;
import app.feed2.StableIdUtils;
import com.weltatix.jike.library.data.server.meta.type.TypeNeo;

@Keep
public class ReferenceItem extends TypeNeo {

    public String content;
    public String id;
    public String referenceImageUrl;
    public String status;
    public String targetType;

    public boolean isValid() {
        return "NORMAL".equals(status);
    }

    @Override
    public int describeContents() {
        return ContentsDescriber.describeContents(this);
    }

    @Override
    public String stableId() {
        return StableIdUtils.extractStableId(this);
    }
}
