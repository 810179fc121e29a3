/*
 * A feed item holding a list of entrances, where each entrance pairs an image URL with a jump URL.
 */
package com.weltatix.jike.data.server.meta.recommend;

import androidx.annotation.Keep;

import com.weltatix.jike.core.domain.ContentsDescriber;
import app.feed2.StableIdUtils;
import com.weltatix.jike.library.data.server.meta.type.TypeNeo;

import java.util.ArrayList;
import java.util.List;

@Keep
public class FeedEntrances extends TypeNeo {


    /**
     * Starts as an empty list, so code can iterate over it before it is filled in.
     */
    public List<FeedEntranceItem> items = new ArrayList<>();

    @Keep
    public static class FeedEntranceItem {
        public String picUrl; // url for image
        public String url; // url for jump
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
