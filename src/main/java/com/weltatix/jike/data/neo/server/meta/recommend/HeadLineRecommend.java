/*
 * A list of recommended headlines. The transient startScrollTracked flag records whether the
 * start-position tracking event has been sent, and it is not serialized.
 */
package com.weltatix.jike.data.neo.server.meta.recommend;

import android.support.annotation.Keep;

import com.weltatix.jike.data.neo.server.meta.recommend.item.RecommendHeadLine;
import com.weltatix.jike.library.data.server.meta.type.container.ListContainer;

@Keep
public class HeadLineRecommend extends ListContainer<RecommendHeadLine> {
    /**
     * 数据已经进行过埋点?
     */
    public transient boolean startScrollTracked;
}
