package com.weltatix.jike.data.server.meta.type.message;

import androidx.annotation.Keep;

import com.weltatix.jike.core.domain.ContentsDescriber;
import com.weltatix.jike.data.base.BaseDataItem;
import com.weltatix.jike.data.base.interfaces.StableIdHelper;

@Keep
public class ScrollingSubtitle extends BaseDataItem {

    public String text;
    public String type;

    @Override
    public int describeContents() {
        return ContentsDescriber.describeContents(this);
    }

    @Override
    public String stableId() {
        return StableIdHelper.stableId(this);
    }
}
