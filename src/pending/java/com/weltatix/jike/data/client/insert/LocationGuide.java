/*
 * A feed insert item that tags itself with its class name and hands its insert type and stable id
 * to shared helpers.
 */
package com.weltatix.jike.data.client.insert;

import androidx.annotation.Keep;

import com.weltatix.jike.core.domain.ContentsDescriber;
import app.collections.InsertTypes;
import app.collections.FeedInsertable;
import app.feed2.StableIdUtils;
import com.weltatix.jike.library.data.server.meta.type.TypeNeo;

@Keep
public class LocationGuide extends TypeNeo implements FeedInsertable {

    public LocationGuide() {
        // getSimpleName yields "LocationGuide" here, or a subclass's own simple name when
        // subclassed.
        type = getClass().getSimpleName();
    }

    @Override
    public int describeContents() {
        return ContentsDescriber.describeContents(this);
    }

    @Override
    public int insertType() {
        return InsertTypes.insertType(this);
    }

    @Override
    public String stableId() {
        return StableIdUtils.extractStableId(this);
    }
}
