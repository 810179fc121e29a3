/*
 * Abstract base for recommendation lists whose elements are trackable items. On top of the list
 * container it adds a title, a subtitle, the reasons a user can give for dislike, and a key for
 * loading more.
 */
package com.weltatix.jike.data.server.meta.recommend;

import androidx.annotation.Keep;

import com.weltatix.jike.core.domain.ContentsDescriber;
import com.weltatix.jike.library.data.client.TrackableItem;
import app.feed2.StableIdUtils;
import com.weltatix.jike.library.data.server.meta.DislikeReason;
import com.weltatix.jike.library.data.server.meta.type.container.ListContainer;

import java.util.ArrayList;
import java.util.List;

/**
 * 推荐列表的基类
 */
@Keep
public abstract class ListRecommend<T extends TrackableItem> extends ListContainer<T> {

    /**
     * Title and subtitle start as empty strings rather than null.
     */
    public String title = "";
    public String subtitle = "";
    public List<DislikeReason> dislikeReasons = new ArrayList<>();
    /**
     * Typed as Object, so the key's shape is left to whatever sets it and reads it back.
     */
    public Object loadMoreKey;

    @Override
    public int describeContents() {
        return ContentsDescriber.describeContents(this);
    }

    @Override
    public String stableId() {
        return StableIdUtils.extractStableId(this);
    }
}
