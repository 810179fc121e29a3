/*
 * Abstract list of recommended items with a load-more key and dislike reasons. The three transient
 * flags record which tracking events have been sent for this list. Because they are left out of
 * serialization, a deserialized instance starts with all three flags false.
 */
package com.weltatix.jike.data.neo.server.meta.recommend;

import android.support.annotation.Keep;

import com.weltatix.jike.data.neo.client.ClientData;
import com.weltatix.jike.data.neo.server.meta.DislikeReason;
import com.weltatix.jike.data.neo.server.meta.type.container.ListContainer;

import java.util.ArrayList;
import java.util.List;

@Keep
public abstract class ListRecommend<T extends ClientData> extends ListContainer<T> {

    public Object loadMoreKey;
    /**
     * 数据已经进行过埋点?
     */
    public transient boolean tracked;
    /**
     * 数据已经进行过滚动到头的埋点?
     */
    public transient boolean scrollLastTracked;
    /**
     * 数据已经进行过起始位置的埋点?
     */
    public transient boolean startScrollTracked;
    public List<DislikeReason> dislikeReasons = new ArrayList<>();
}
