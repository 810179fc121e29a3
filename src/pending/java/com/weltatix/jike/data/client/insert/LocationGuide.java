package com.weltatix.jike.data.client.insert;

import androidx.annotation.Keep;

import com.weltatix.jike.core.domain.ContentsDescriber;
import com.weltatix.jike.core.scaffold.recyclerview.InsertTypeHelper;
import com.weltatix.jike.core.scaffold.recyclerview.InsertItem;
import com.weltatix.jike.data.base.support.StableIdHelper;
import com.weltatix.jike.library.data.server.meta.type.TypeNeo;

@Keep
public class LocationGuide extends TypeNeo implements InsertItem {

    public LocationGuide() {
        // Tags the item with its runtime class name, e.g. "LocationGuide"; a subclass would get
        // its own name instead.
        type = getClass().getSimpleName();
    }

    @Override
    public int describeContents() {
        return ContentsDescriber.describeContents(this);
    }

    @Override
    public int insertType() {
        return InsertTypeHelper.insertType(this);
    }

    @Override
    public String stableId() {
        return StableIdHelper.stableId(this);
    }
}
