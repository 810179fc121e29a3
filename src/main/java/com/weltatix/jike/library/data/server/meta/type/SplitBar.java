/*
 * A feed separator row with an id, an action and a label. It reports no bottom divider of its own
 * and defers its stable id and parcel flags to the shared helpers.
 */
package com.weltatix.jike.library.data.server.meta.type;

import androidx.annotation.Keep;

import app.feed2.StableIdUtils;

import app.paging.ParcelableHelper;

/**
 * 分割线
 */

@Keep
public class SplitBar extends TypeNeo {
    public String id;
    public String action;
    public String text;

    @Override
    public boolean hasBottomDivider() {
        // 不要加分割线
        return false;
    }

    @Override
    public String stableId() {
        return StableIdUtils.extractStableId(this);
    }

    @Override
    public int describeContents() {
        return ParcelableHelper.describeContents(this);
    }
}
